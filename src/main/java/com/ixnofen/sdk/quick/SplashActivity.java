/*
 * Quick splash screen with a white background that starts the game activity, looked up by class
 * name, when the splash stops.
 */
package com.ixnofen.sdk.quick;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

	private static final String TAG = SplashActivity.class.getSimpleName();
	private static final boolean ISDEBUG = true;

	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}

	@Override
	public void onSplashStop() {
		// finish runs only after startActivity succeeds; if the class is not found, the stack
		// trace is printed and the splash stays open.
		try {
			Class<?> myactivity = Class.forName("com.midedex.sqsg.StatActivity");
			Intent intent = new Intent(this, myactivity);
			startActivity(intent);
			finish();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void debug(String str){
		if(ISDEBUG){
			Log.d(TAG,str);
		}
	}
}
