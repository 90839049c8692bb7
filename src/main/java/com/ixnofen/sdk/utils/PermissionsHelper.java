/*
 * Wraps the Activity permission calls available from API level 23; the answer to a request arrives
 * later in that activity's onRequestPermissionsResult under the same requestCode.
 */
package com.ixnofen.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

public class PermissionsHelper {
	public static boolean checkSelfPermission(Activity activity, String permission) {
		return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static void requestSelfPermissions(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
