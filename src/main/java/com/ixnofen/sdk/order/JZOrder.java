/*
 * Immutable pair of the backend's order id and the game's order id, built from an order response.
 */
package com.ixnofen.sdk.order;

public class JZOrder {
	private final String sdk_orderid;
	private final String cp_orderid;

	public JZOrder(String sdk_orderid, String cp_orderid) {
		this.sdk_orderid = sdk_orderid;
		this.cp_orderid = cp_orderid;
	}

	public String getSdk_orderid() { return sdk_orderid; }
	public String getCp_orderid() { return cp_orderid; }
}
