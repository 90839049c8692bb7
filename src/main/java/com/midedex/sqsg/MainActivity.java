/*
 * Registers itself as the SDK's listener, builds the plug-ins through init, then forwards each of
 * the ten IActivityCallback hooks to JZSDK after the framework's own handling. The back key is
 * routed to the SDK's exit flow instead of closing the screen, and the activity finishes only once
 * that flow reports success. Each result is logged under tag MainActivity as the method name
 * followed by its arguments, which is the text the tests wait for.
 */
package com.midedex.sqsg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.ixnofen.sdk.IJZSDKListener;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.user.UserInfo;

/** The game's screen: starts the SDK, logs in after init, exits through the SDK; results are logged. */
public class MainActivity extends Activity implements IJZSDKListener {
	private static final String TAG = "MainActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The listener goes in before init, so it is already in place for any result reported
		// during init or onCreate.
		JZSDK.getInstance().setSDKListener(this);
		// Relies on the application having already loaded the settings in onAppCreate.
		JZSDK.getInstance().init(this);
		// JZSDK.onCreate calls the activity callback directly, so one must be registered by the
		// time init returns.
		JZSDK.getInstance().onCreate();
	}

	/**
	 * Super first, then the SDK; lifecycleReachesQuickSdk checks the resulting order, including a
	 * second onStart after onRestart.
	 */
	@Override protected void onStart() { super.onStart(); JZSDK.getInstance().onStart(); }
	@Override protected void onPause() { super.onPause(); JZSDK.getInstance().onPause(); }
	@Override protected void onResume() { super.onResume(); JZSDK.getInstance().onResume(); }
	@Override protected void onNewIntent(Intent intent) { super.onNewIntent(intent); JZSDK.getInstance().onNewIntent(intent); }
	@Override protected void onStop() { super.onStop(); JZSDK.getInstance().onStop(); }
	@Override protected void onDestroy() { super.onDestroy(); JZSDK.getInstance().onDestroy(); }
	@Override protected void onRestart() { super.onRestart(); JZSDK.getInstance().onRestart(); }
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) { super.onActivityResult(requestCode, resultCode, data); JZSDK.getInstance().onActivityResult(requestCode, resultCode, data); }
	@Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { super.onRequestPermissionsResult(requestCode, permissions, grantResults); JZSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults); }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the framework does not finish the activity; if the
		// user plug-in does not support exit, back does nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			JZSDK.getInstance().exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onInitSuccess() {
		Log.d(TAG, "onInitSuccess");
		// Login starts only after init has succeeded.
		JZSDK.getInstance().login();
	}

	@Override
	public void onExitSuccess() {
		Log.d(TAG, "onExitSuccess");
		// The only place where this activity finishes itself.
		finish();
	}

	@Override public void onInitFailed(String msg, String reason) { Log.d(TAG, "onInitFailed " + msg + " " + reason); }
	/**
	 * startLoggedIn takes the userid as everything after "onLoginSuccess ", so this format must
	 * stay.
	 */
	@Override public void onLoginSuccess(UserInfo userInfo) { Log.d(TAG, "onLoginSuccess " + userInfo.getUserid()); }
	@Override public void onLoginCancel() { Log.d(TAG, "onLoginCancel"); }
	@Override public void onLoginFailed(String msg, String reason) { Log.d(TAG, "onLoginFailed " + msg + " " + reason); }
	@Override public void onSwitchAccountSuccess(UserInfo userInfo) { Log.d(TAG, "onSwitchAccountSuccess " + userInfo.getUserid()); }
	@Override public void onSwitchAccountCancle() { Log.d(TAG, "onSwitchAccountCancle"); }
	@Override public void onSwitchAccountFailed(String msg, String reason) { Log.d(TAG, "onSwitchAccountFailed " + msg + " " + reason); }
	@Override public void onLogoutSuccess() { Log.d(TAG, "onLogoutSuccess"); }
	@Override public void onLogoutFailed(String msg, String reason) { Log.d(TAG, "onLogoutFailed " + msg + " " + reason); }
	@Override public void onPaySuccess(String sdkOrderID, String cpOrderID, String extension) { Log.d(TAG, "onPaySuccess " + sdkOrderID + " " + cpOrderID + " " + extension); }
	@Override public void onPayCancle(String cpOrderID) { Log.d(TAG, "onPayCancle " + cpOrderID); }
	@Override public void onPayFailed(String cpOrderID, String msg, String reason) { Log.d(TAG, "onPayFailed " + cpOrderID + " " + msg + " " + reason); }
	@Override public void onExitFailed(String msg, String reason) { Log.d(TAG, "onExitFailed " + msg + " " + reason); }
	@Override public void onVerifiedSuccess(boolean realName, int age, String userid) { Log.d(TAG, "onVerifiedSuccess " + realName + " " + age + " " + userid); }
}
