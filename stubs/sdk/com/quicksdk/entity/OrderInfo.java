// Stand-in for the Quick channel SDK (sign-in, billing), which no registry serves.
package com.quicksdk.entity;

public class OrderInfo {
	private String cpOrderID;
	private double amount;
	private String goodsDesc;
	private String extrasParams;

	public String getCpOrderID() { return cpOrderID; }
	public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
	/**
	 * Goods name, count and ID are discarded in this stub, while Quick's OrderInfo keeps them.
	 */
	public void setGoodsName(String goodsName) {}
	public void setCount(int count) {}
	public double getAmount() { return amount; }
	public void setAmount(double amount) { this.amount = amount; }
	public void setGoodsID(String goodsID) {}
	public String getGoodsDesc() { return goodsDesc; }
	public void setGoodsDesc(String goodsDesc) { this.goodsDesc = goodsDesc; }
	public String getExtrasParams() { return extrasParams; }
	public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }
}
