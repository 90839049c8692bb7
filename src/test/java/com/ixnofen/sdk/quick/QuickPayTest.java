/*
 * Drives payment and role reporting through JZSDK with the Quick plug-ins, checking what Quick
 * receives, what the game logs and what the backend records.
 */
package com.ixnofen.sdk.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixnofen.sdk.GameTestBase;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.quicksdk.Payment;
import com.quicksdk.User;
import com.quicksdk.entity.OrderInfo;

import org.junit.Test;

public class QuickPayTest extends GameTestBase {
	/**
	 * Logs in, then submits a role whose empty vipLevel the role test expects to arrive as "0".
	 */
	private static String loginAndSubmitRole() {
		String userid = startLoggedIn();
		RoleInfo role = new RoleInfo();
		role.setGameRoleName("hero");
		role.setVipLevel("");
		role.setRoletype("1");
		JZSDK.getInstance().submitRoleInfo(role);
		return userid;
	}

	/**
	 * 600 hundredths of a yuan is 6 yuan each, times 2 units; the pay test expects Quick's amount
	 * to be 12.
	 */
	private static PayParams order(String orderID) {
		PayParams params = new PayParams();
		params.setOrderID(orderID);
		params.setProductName("gems");
		params.setProductDesc("");
		params.setPrice(600);
		params.setBuyNum(2);
		params.setExtension("ext");
		return params;
	}

	@Test
	public void roleReachesQuickAndBackendWithVipZero() {
		String userid = loginAndSubmitRole();
		assertEquals("0", User.getInstance().getGameRoleInfo().getVipLevel());
		assertTrue(User.getInstance().isCreateRole());
		assertEquals("hero", waitForRequest("role", "userid", userid).get("roleName"));
		waitForRequest("role", "vipLevel", "0");
	}

	@Test
	public void unpaidThenPaidOrders() {
		String userid = loginAndSubmitRole();
		JZSDK.getInstance().pay(order("cp-1"));
		// The first order is expected to fail, yet still create the backend order and report
		// paystate "1".
		assertEquals("onPayFailed cp-1 支付失败 unpaid: no billing service", waitForLog("onPayFailed"));
		OrderInfo sent = Payment.getInstance().getOrderInfo();
		assertEquals(12, sent.getAmount(), 0);
		assertEquals("gems", sent.getGoodsDesc());
		assertEquals("cp-1", waitForRequest("order", "userid", userid).get("cp_orderid"));
		waitForRequest("paystate", "state", "1");

		// After payNextOrder the next order is expected to succeed and report paystate "2" for
		// cp-2.
		Payment.getInstance().payNextOrder();
		JZSDK.getInstance().pay(order("cp-2"));
		String paid = waitForLog("onPaySuccess");
		assertEquals("onPaySuccess " + Payment.getInstance().getOrderInfo().getCpOrderID() + " cp-2 ext", paid);
		assertEquals("cp-2", waitForRequest("paystate", "state", "2").get("cp_orderid"));
	}

	@Test
	public void payFailsWhenBackendIsDown() {
		loginAndSubmitRole();
		// With the backend stopped after login, order creation fails and the game receives
		// onPayFailed.
		stopBackend();
		JZSDK.getInstance().pay(order("cp-3"));
		assertEquals("onPayFailed cp-3 支付失败 创建订单失败", waitForLog("onPayFailed"));
	}
}
