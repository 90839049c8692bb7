/*
 * Covers the login side with the Quick plug-ins: init failures, the phone-state permission flow,
 * backend refusal, account switch, logout, the exit dialog, the real-name check and lifecycle
 * forwarding. Most tests start logged in, then drive Quick's notifiers or dialogs by hand and
 * check the game's log and the backend's recorded requests.
 */
package com.ixnofen.sdk.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import com.ixnofen.sdk.GameTestBase;
import com.ixnofen.sdk.JZSDK;
import com.midedex.sqsg.MainActivity;
import com.quicksdk.Sdk;
import com.quicksdk.entity.UserInfo;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class QuickUserTest extends GameTestBase {
	/**
	 * A Quick user whose name equals its uid; backendRefusalFailsLogin expects uid guest-refused
	 * to be refused by the backend.
	 */
	private static UserInfo channelUser(String uid, String token) {
		UserInfo user = new UserInfo();
		user.setUID(uid);
		user.setUserName(uid);
		user.setToken(token);
		return user;
	}

	@Test
	public void initFailsWhenBackendIsDown() {
		// Stopped before the game starts, so the init request cannot connect.
		stopBackend();
		startGame();
		assertEquals("onInitFailed 初始化失败 init failed !!!", waitForLog("onInitFailed"));
	}

	@Test
	public void emptyProductCodeFailsQuickInit() {
		// Set before the game starts, so init sees an empty productCode.
		JZSDK.getInstance().getSDKParams().setProperty("productCode", "");
		startGame();
		assertEquals("onInitFailed 初始化失败 productCode or productKey is empty", waitForLog("onInitFailed"));
	}

	@Test
	public void phoneStateIsAskedUntilGranted() {
		// No permissions are granted here, so the activity asks for them under request code 67458.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(67458, shadowOf(activity).getLastRequestedPermission().requestCode);
		// An empty answer, as for an interrupted request, leads to another request.
		activity.onRequestPermissionsResult(67458, new String[0], new int[0]);
		// With the rationale flag on, a denial shows the settings toast and asks again; granting
		// then lets login finish.
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
		answerPermissions(activity, PackageManager.PERMISSION_DENIED);
		assertEquals("缺少相关权限，请在设置中允许", ShadowToast.getTextOfLatestToast());
		answerPermissions(activity, PackageManager.PERMISSION_GRANTED);
		waitForLog("onLoginSuccess");
	}

	@Test
	public void phoneStateDeniedForGoodIsNotAskedAgain() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		answerPermissions(activity, PackageManager.PERMISSION_DENIED);
		// Without a rationale, a single denial ends the flow and no further request is started.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void backendRefusalFailsLogin() {
		startLoggedIn();
		// Replays Quick's login callback after a normal login, for a user the backend refuses.
		com.quicksdk.QuickSDK.getInstance().getLoginNotifier().onSuccess(channelUser("guest-refused", ""));
		assertEquals("onLoginFailed 登录失败 服务器返回异常", waitForLog("onLoginFailed"));
	}

	@Test
	public void switchAccountReportsExitAndAuthenticatesTheNewAccount() {
		String userid = startLoggedIn();
		com.quicksdk.QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(channelUser("guest-switched", "t2"));
		// The new account's backend userid must differ from the old one; the exit report names the
		// old userid and auth carries the new UID.
		assertNotEquals("onSwitchAccountSuccess " + userid, waitForLog("onSwitchAccountSuccess"));
		waitForRequest("exit", "userid", userid);
		waitForRequest("auth", "UID", "guest-switched");
	}

	@Test
	public void logoutReportsExit() {
		String userid = startLoggedIn();
		JZSDK.getInstance().logout();
		waitForLog("onLogoutSuccess");
		waitForRequest("exit", "userid", userid);
	}

	@Test
	public void exitDialogCancelsOrExits() {
		String userid = startLoggedIn();
		MainActivity activity = (MainActivity) JZSDK.getInstance().getContext();
		// Back opens the exit dialog, and its negative button leaves the activity running.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertFalse(activity.isFinishing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("退出", shadowOf(dialog).getTitle().toString());
		// The positive button reports exit to the backend and finishes the activity through
		// onExitSuccess.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForRequest("exit", "userid", userid);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void realNameCheckReportsBackendUser() {
		String userid = startLoggedIn();
		JZSDK.getInstance().isVerified();
		// Expects realName false and age 0, with the userid from login.
		assertEquals("onVerifiedSuccess false 0 " + userid, waitForLog("onVerifiedSuccess"));
	}

	@Test
	public void lifecycleReachesQuickSdk() {
		grantPermissions();
		// Clears calls recorded by earlier activities, so only this controller's sequence is
		// compared.
		Sdk.getInstance().getCalls().clear();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		Intent request = new Intent("pick");
		controller.get().startActivityForResult(request, 1);
		shadowOf(controller.get()).receiveResult(request, 0, null);
		// restart is followed by start but not resume, so onStart appears twice and onResume once.
		controller.newIntent(new Intent()).pause().stop().restart().destroy();
		assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onActivityResult", "onNewIntent",
				"onPause", "onStop", "onRestart", "onStart", "onDestroy"), Sdk.getInstance().getCalls());
	}
}
