/*
 * Lifecycle hooks a plug-in receives; JZSDK forwards each Activity callback of the same name to
 * the one registered instance.
 */
package com.ixnofen.sdk;

import android.content.Intent;

public interface IActivityCallback {
	void onCreate();
	void onStart();
	void onPause();
	void onResume();
	void onNewIntent(Intent newIntent);
	void onStop();
	void onDestroy();
	void onRestart();
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
