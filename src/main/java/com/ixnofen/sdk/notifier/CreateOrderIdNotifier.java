/*
 * Reports order creation; onSuccess receives null when the response has no data object.
 */
package com.ixnofen.sdk.notifier;

import com.ixnofen.sdk.order.JZOrder;

public interface CreateOrderIdNotifier {
	void onSuccess(JZOrder jzOrder);
	void onFailed(int code, Throwable throwable);
}
