/*
 * Reports init; success gets the data object's JSON text, and failure carries no detail.
 */
package com.ixnofen.sdk.notifier;

public interface JzInitNotifier {
	void onSuccess(String objectJson);
	void onFailed();
}
