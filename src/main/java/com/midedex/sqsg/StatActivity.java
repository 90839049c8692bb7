/*
 * Splash screen that shows the asset image layabox.png full screen for three seconds. It then
 * either asks for storage and phone-state permissions or opens MainActivity directly. The
 * permission callback opens MainActivity for request code 888666 whatever the user answered, so
 * the game starts on both paths.
 */
package com.midedex.sqsg;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * 起始activity,短暂显示标志图片界面。
 */
public class StatActivity extends Activity {

	private void startGame() {
		Intent intent = new Intent(StatActivity.this, MainActivity.class);
		startActivity(intent);
		// Finishing removes the splash from the back stack, so Back from the game does not return
		// here.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout layout = new LinearLayout(this);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params);

		try {
			InputStream is = getResources().getAssets().open("layabox.png");
			BitmapDrawable bd = new BitmapDrawable(
					BitmapFactory.decodeStream(is));
			layout.setBackgroundDrawable(bd);
			// When the asset cannot be opened, the layout has no background and the splash timer
			// still runs.
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Window features must be requested before setContentView, so this step has to come before
		// that call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(layout);

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Only WRITE_EXTERNAL_STORAGE is checked, so READ_PHONE_STATE is never requested
				// once storage is granted. Below API 23 the game starts directly.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
						&& checkSelfPermission(
								Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					requestPermissions(new String[] {
							Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.READ_PHONE_STATE }, 888666);
				} else {
					startGame();
				}
			}

		}, 3000);

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] results) {
		super.onRequestPermissionsResult(requestCode, permissions, results);

		Log.d("StatActivity", "onRequestPermissionsResult " + "requestCode = "
				+ requestCode);

		if (requestCode == 888666) {
			startGame();
		}
	}

}
