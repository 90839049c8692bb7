/*
 * One shared instance wires the game to its plug-ins. The application's onCreate must call
 * onAppCreate first to load the settings. The activity then calls init, which builds the user, pay
 * and role plug-ins by reflection from class names in those settings. Game actions such as login
 * or pay reach a plug-in only when it reports that method as supported, while lifecycle and result
 * calls pass straight to the registered callback and listener.
 */
package com.ixnofen.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ixnofen.sdk.user.UserInfo;

import java.io.IOException;
import java.io.InputStream;

/** The game's entry to the SDK: settings, plug-ins, lifecycle and results. */
public class JZSDK {
	/**
	 * Created lazily by getInstance and never replaced, so all callers share the state below.
	 */
	private static JZSDK instance;

	private Application application;
	private Activity context;
	private SDKParams sdkParams;
	/**
	 * Used without a null check by each result relay, so setSDKListener must run before any result
	 * is reported.
	 */
	private IJZSDKListener listener;
	/**
	 * Each lifecycle forward dereferences it, so setActivityCallback must have run before the
	 * activity's first forward.
	 */
	private IActivityCallback activityCallback;
	private JZUserAdapter user;
	private IPay pay;
	private IRold rold;

	public static JZSDK getInstance() {
		if (instance == null) {
			instance = new JZSDK();
		}
		return instance;
	}

	/** From the application's onCreate: keeps it and reads the settings. */
	public void onAppCreate(Application application) {
		this.application = application;
		this.sdkParams = new SDKParams();
		// A missing or unreadable asset aborts app start with IllegalStateException, since plug-in
		// lookup and the backend URL both need these settings.
		try (InputStream in = application.getAssets().open("jzsdk_config.properties")) {
			sdkParams.load(in);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Needs onAppCreate to have run; context is stored first because newPlugin hands it to each
	 * plug-in constructor.
	 */
	public void init(Activity activity) {
		this.context = activity;
		// The casts throw ClassCastException unless the JZ_USER class extends JZUserAdapter and
		// the other two implement IPay and IRold.
		this.user = (JZUserAdapter) newPlugin("JZ_USER");
		this.pay = (IPay) newPlugin("JZ_PAY");
		this.rold = (IRold) newPlugin("JZ_ROLD");
	}

	/**
	 * Calls the public Activity constructor of the class named by the setting; a missing class or
	 * constructor, or a constructor that throws, becomes IllegalStateException naming the key.
	 */
	private Object newPlugin(String key) {
		try {
			return Class.forName(sdkParams.getString(key)).getConstructor(Activity.class).newInstance(context);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(key, e);
		}
	}

	public Application getApplication() { return application; }
	public Activity getContext() { return context; }
	public SDKParams getSDKParams() { return sdkParams; }
	public String getOrientation() { return sdkParams.getString("orientation"); }
	public void setActivityCallback(IActivityCallback activityCallback) { this.activityCallback = activityCallback; }
	public void setSDKListener(IJZSDKListener listener) { this.listener = listener; }

	/**
	 * An unsupported method makes these calls do nothing, and no result reaches the listener.
	 */
	public void login() { if (user.isSupportMethod("login")) user.login(); }
	public void logout() { if (user.isSupportMethod("logout")) user.logout(); }
	public void exit() { if (user.isSupportMethod("exit")) user.exit(); }
	public void isVerified() { if (user.isSupportMethod("isVerified")) user.isVerified(); }
	public void pay(PayParams params) { if (pay.isSupportMethod("pay")) pay.pay(params); }
	public void submitRoleInfo(RoleInfo roleInfo) { if (rold.isSupportMethod("submitGameRoleInfo")) rold.submitGameRoleInfo(roleInfo); }
	public void onCreate() { activityCallback.onCreate(); }
	public void onStart() { activityCallback.onStart(); }
	public void onPause() { activityCallback.onPause(); }
	public void onResume() { activityCallback.onResume(); }
	public void onNewIntent(Intent newIntent) { activityCallback.onNewIntent(newIntent); }
	public void onStop() { activityCallback.onStop(); }
	public void onDestroy() { activityCallback.onDestroy(); }
	public void onRestart() { activityCallback.onRestart(); }
	public void onActivityResult(int requestCode, int resultCode, Intent data) { activityCallback.onActivityResult(requestCode, resultCode, data); }
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { activityCallback.onRequestPermissionsResult(requestCode, permissions, grantResults); }
	public void onInitSuccess() { listener.onInitSuccess(); }
	public void onInitFailed(String msg, String reason) { listener.onInitFailed(msg, reason); }
	public void onLoginSuccess(UserInfo userInfo) { listener.onLoginSuccess(userInfo); }
	public void onLoginCancel() { listener.onLoginCancel(); }
	public void onLoginFailed(String msg, String reason) { listener.onLoginFailed(msg, reason); }
	public void onSwitchAccountSuccess(UserInfo userInfo) { listener.onSwitchAccountSuccess(userInfo); }
	public void onSwitchAccountCancle() { listener.onSwitchAccountCancle(); }
	public void onSwitchAccountFailed(String msg, String reason) { listener.onSwitchAccountFailed(msg, reason); }
	public void onLogoutSuccess() { listener.onLogoutSuccess(); }
	public void onLogoutFailed(String msg, String reason) { listener.onLogoutFailed(msg, reason); }
	public void onPaySuccess(String sdkOrderID, String cpOrderID, String extension) { listener.onPaySuccess(sdkOrderID, cpOrderID, extension); }
	public void onPayCancle(String cpOrderID) { listener.onPayCancle(cpOrderID); }
	public void onPayFailed(String cpOrderID, String msg, String reason) { listener.onPayFailed(cpOrderID, msg, reason); }
	public void onExitSuccess() { listener.onExitSuccess(); }
	public void onExitFailed(String msg, String reason) { listener.onExitFailed(msg, reason); }
	public void onVerifiedSuccess(boolean realName, int age, String userid) { listener.onVerifiedSuccess(realName, age, userid); }
}
