// Stand-in for the Quick channel SDK (sign-in, billing), which no registry serves.
package com.quicksdk.entity;

/** Only the VIP level is kept: there is no channel server to take the role. */
public class GameRoleInfo {
	private String vipLevel;

	public void setServerID(String serverID) {}
	public void setServerName(String serverName) {}
	public void setGameRoleName(String gameRoleName) {}
	public void setGameRoleID(String gameRoleID) {}
	public void setGameUserLevel(String gameUserLevel) {}
	public String getVipLevel() { return vipLevel; }
	public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
	public void setGameBalance(String gameBalance) {}
	public void setPartyName(String partyName) {}
	public void setRoleCreateTime(String roleCreateTime) {}
	public void setPartyId(String partyId) {}
	public void setGameRoleGender(String gameRoleGender) {}
	public void setGameRolePower(String gameRolePower) {}
	public void setPartyRoleId(String partyRoleId) {}
	public void setPartyRoleName(String partyRoleName) {}
	public void setProfessionId(String professionId) {}
	public void setProfession(String profession) {}
	public void setFriendlist(String friendlist) {}
}
