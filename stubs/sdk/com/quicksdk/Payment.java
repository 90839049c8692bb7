// Stand-in for the Quick channel SDK (sign-in, billing), which no registry serves.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/** No billing here: payments answer unpaid, unless a test's own payNextOrder() call lets the next one succeed. */
public class Payment {
	private static final Payment instance = new Payment();
	private OrderInfo orderInfo;
	private boolean nextPaid;

	public static Payment getInstance() { return instance; }

	public void payNextOrder() { nextPaid = true; }

	public OrderInfo getOrderInfo() { return orderInfo; }

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		this.orderInfo = orderInfo;
		if (nextPaid) {
			nextPaid = false;
			QuickSDK.getInstance().payNotifier.onSuccess("quick-" + orderInfo.getCpOrderID(), orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
		} else {
			QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "支付失败", "unpaid: no billing service");
		}
	}
}
