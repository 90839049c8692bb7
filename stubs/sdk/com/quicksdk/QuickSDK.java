// Stand-in for the Quick channel SDK (sign-in, billing), which no registry serves.
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

/** Holds the game's notifiers. No channel switch-account screen here: a caller hands its result to getSwitchAccountNotifier(). */
public class QuickSDK {
	private static final QuickSDK instance = new QuickSDK();
	InitNotifier initNotifier;
	LoginNotifier loginNotifier;
	LogoutNotifier logoutNotifier;
	PayNotifier payNotifier;
	SwitchAccountNotifier switchAccountNotifier;
	ExitNotifier exitNotifier;

	public static QuickSDK getInstance() { return instance; }

	public void setIsLandScape(boolean isLandScape) {
	}

	/** No channel exit dialog here: the game shows its own. */
	public boolean isShowExitDialog() { return false; }

	public void setInitNotifier(InitNotifier initNotifier) { this.initNotifier = initNotifier; }
	public LoginNotifier getLoginNotifier() { return loginNotifier; }
	public void setLoginNotifier(LoginNotifier loginNotifier) { this.loginNotifier = loginNotifier; }
	public void setLogoutNotifier(LogoutNotifier logoutNotifier) { this.logoutNotifier = logoutNotifier; }
	public void setPayNotifier(PayNotifier payNotifier) { this.payNotifier = payNotifier; }
	public SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }
	public void setSwitchAccountNotifier(SwitchAccountNotifier switchAccountNotifier) { this.switchAccountNotifier = switchAccountNotifier; }
	public void setExitNotifier(ExitNotifier exitNotifier) { this.exitNotifier = exitNotifier; }
}
