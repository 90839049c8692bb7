// Stand-in for the Quick channel SDK (sign-in, billing), which no registry serves.
package com.quicksdk.notifier;

public interface InitNotifier {
	void onSuccess();
	void onFailed(String message, String trace);
}
