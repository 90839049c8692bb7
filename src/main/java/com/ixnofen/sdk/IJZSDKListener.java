/*
 * Results the game receives from the SDK, one method per outcome of init, login, account switch,
 * logout, pay, exit and the real-name check; JZSDK relays each call unchanged to the listener set
 * with setSDKListener.
 */
package com.ixnofen.sdk;

import com.ixnofen.sdk.user.UserInfo;

public interface IJZSDKListener {
	void onInitSuccess();
	void onInitFailed(String msg, String reason);
	void onLoginSuccess(UserInfo userInfo);
	void onLoginCancel();
	void onLoginFailed(String msg, String reason);
	void onSwitchAccountSuccess(UserInfo userInfo);
	void onSwitchAccountCancle();
	void onSwitchAccountFailed(String msg, String reason);
	void onLogoutSuccess();
	void onLogoutFailed(String msg, String reason);
	void onPaySuccess(String sdkOrderID, String cpOrderID, String extension);
	void onPayCancle(String cpOrderID);
	void onPayFailed(String cpOrderID, String msg, String reason);
	void onExitSuccess();
	void onExitFailed(String msg, String reason);
	void onVerifiedSuccess(boolean realName, int age, String userid);
}
