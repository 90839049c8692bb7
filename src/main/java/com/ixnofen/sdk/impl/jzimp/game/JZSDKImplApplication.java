/*
 * At app start it lets JZSDK load the settings, then asks MiitHelper for device ids with itself as
 * the receiver. The results sit in static fields that JZGameManager.initService reads, so oaid
 * stays empty until OnIdsValid runs.
 */
package com.ixnofen.sdk.impl.jzimp.game;

import android.app.Application;

import com.ixnofen.sdk.JZSDK;

public class JZSDKImplApplication extends Application implements MiitHelper.AppIdsUpdater {
	private static String oaid = "";
	private static boolean isSupportOaid = true;
	private static int oaidCode;

	@Override
	public void onCreate() {
		super.onCreate();
		JZSDK.getInstance().onAppCreate(this);
		new MiitHelper(this).getDeviceIds(this);
	}

	@Override
	public void OnIdsValid(String str) {
		oaid = str;
	}

	public static void setIsSupportOaid(boolean isSupport, int code) {
		isSupportOaid = isSupport;
		oaidCode = code;
	}

	public static String getOaid() { return oaid; }
	public static boolean isSupportOaid() { return isSupportOaid; }
	public static int getOaidCode() { return oaidCode; }
}
