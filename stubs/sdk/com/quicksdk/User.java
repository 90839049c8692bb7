// Stand-in for the Quick channel SDK (sign-in, billing), which no registry serves.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/** Login signs in a guest account made for this run: no channel accounts here. */
public class User {
	private static final User instance = new User();
	private UserInfo userInfo;
	private GameRoleInfo gameRoleInfo;
	private boolean createRole;

	public static User getInstance() { return instance; }

	public void login(Activity activity) {
		if (userInfo == null) {
			String id = UUID.randomUUID().toString();
			userInfo = new UserInfo();
			userInfo.setUID("guest-" + id.substring(0, 8));
			userInfo.setUserName("guest");
			userInfo.setToken(id);
		}
		QuickSDK.getInstance().loginNotifier.onSuccess(userInfo);
	}

	public void logout(Activity activity) {
		userInfo = null;
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public UserInfo getUserInfo() { return userInfo; }

	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean createRole) {
		this.gameRoleInfo = gameRoleInfo;
		this.createRole = createRole;
	}

	public GameRoleInfo getGameRoleInfo() { return gameRoleInfo; }
	public boolean isCreateRole() { return createRole; }
}
