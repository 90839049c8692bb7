// Stand-in for the Quick channel SDK (sign-in, billing), which no registry serves.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** Init checks its keys; the lifecycle calls are only recorded. */
public class Sdk {
	private static final Sdk instance = new Sdk();
	private final List<String> calls = new ArrayList<>();

	public static Sdk getInstance() { return instance; }

	public List<String> getCalls() { return calls; }

	/**
	 * Any non-empty keys succeed at once in this stub, while Quick's SDK verifies them with its
	 * service.
	 */
	public void init(Activity activity, String productCode, String productKey) {
		if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
			QuickSDK.getInstance().initNotifier.onFailed("初始化失败", "productCode or productKey is empty");
		} else {
			QuickSDK.getInstance().initNotifier.onSuccess();
		}
	}

	public void exit(Activity activity) {
		QuickSDK.getInstance().exitNotifier.onSuccess();
	}

	public void onCreate(Activity activity) { calls.add("onCreate"); }
	public void onStart(Activity activity) { calls.add("onStart"); }
	public void onPause(Activity activity) { calls.add("onPause"); }
	public void onResume(Activity activity) { calls.add("onResume"); }
	public void onNewIntent(Intent intent) { calls.add("onNewIntent"); }
	public void onStop(Activity activity) { calls.add("onStop"); }
	public void onDestroy(Activity activity) { calls.add("onDestroy"); }
	public void onRestart(Activity activity) { calls.add("onRestart"); }
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { calls.add("onActivityResult"); }
}
