// Stand-in for the Quick channel SDK (sign-in, billing), which no registry serves.
package com.quicksdk;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/** Supports 105 (real-name check) only; no real-name records here: age 0, not real-name. */
public class Extend {
	private static final Extend instance = new Extend();

	public static Extend getInstance() { return instance; }

	public boolean isFunctionSupported(int functionType) {
		return functionType == 105;
	}

	public void callFunctionWithParamsCallBack(Activity activity, int functionType, BaseCallBack callBack) {
		if (functionType != 105 || User.getInstance().getUserInfo() == null) {
			callBack.onFailed("not signed in");
			return;
		}
		try {
			callBack.onSuccess(new JSONObject().put("uid", User.getInstance().getUserInfo().getUID()).put("age", 0)
					.put("realName", false).put("resumeGame", true).put("other", ""));
		} catch (JSONException e) {
			callBack.onFailed(e.getMessage());
		}
	}
}
