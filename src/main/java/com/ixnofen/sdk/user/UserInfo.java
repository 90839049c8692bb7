/*
 * Immutable user record; JZGameManager builds it from a successful auth response and later reads
 * userid for order, exit and role requests.
 */
package com.ixnofen.sdk.user;

public class UserInfo {
	private final String userid;
	private final String username;
	private final String token;

	public UserInfo(String userid, String username, String token) {
		this.userid = userid;
		this.username = username;
		this.token = token;
	}

	public String getUserid() { return userid; }
	public String getUsername() { return username; }
	public String getToken() { return token; }
}
