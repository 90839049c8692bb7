/*
 * Payment plug-in; JZSDK.pay calls pay only when isSupportMethod("pay") is true.
 */
package com.ixnofen.sdk;

public interface IPay {
	void pay(PayParams data);
	boolean isSupportMethod(String method);
	String getOrderExtension();
}
