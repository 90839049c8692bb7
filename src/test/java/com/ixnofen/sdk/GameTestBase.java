/*
 * Each test gets a fresh JZServer on port 18090 with its request log emptied, and the server is
 * stopped afterwards. Helpers start MainActivity with or without its permissions, answer its
 * permission dialog, and poll for a log line or a recorded backend request. The polls drain the
 * main looper so that callbacks posted by JZGameManager's worker thread can run.
 */
package com.ixnofen.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.midedex.sqsg.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Supplier;

import jzserver.JZServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The game with the backend stand-in; waits on the main looper for MainActivity's logs and the backend. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	private HttpServer server;

	@Before
	public void startBackend() throws IOException {
		// requests is shared static state, so entries from earlier tests are removed before this
		// one starts.
		JZServer.requests.clear();
		server = JZServer.start(18090);
	}

	@After
	public void stopBackend() {
		if (server != null) {
			server.stop(0);
			// Nulled so that a test which calls stopBackend itself is not stopped a second time in
			// @After.
			server = null;
		}
	}

	protected static void grantPermissions() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/** Answers the activity's pending permission request as the system's dialog would. */
	protected static void answerPermissions(Activity activity, int result) {
		// Consumes the permission intent the activity started; every requested name gets the same
		// result, for example all PERMISSION_DENIED, delivered back as that request's result.
		Intent request = shadowOf(activity).getNextStartedActivity();
		String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
		int[] results = new int[names.length];
		Arrays.fill(results, result);
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
	}

	protected static void startGame() {
		grantPermissions();
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** Starts the game screen with its permissions; returns the backend's userid once logged in. */
	protected static String startLoggedIn() {
		startGame();
		// For a log "onLoginSuccess u1" this returns "u1".
		return waitForLog("onLoginSuccess ").substring("onLoginSuccess ".length());
	}

	protected static String waitForLog(String prefix) {
		// Returns the first matching message ever logged, not the newest one.
		return waitFor(() -> ShadowLog.getLogsForTag("MainActivity").stream().map(item -> item.msg)
				.filter(msg -> msg.startsWith(prefix)).findFirst().orElse(null), prefix);
	}

	protected static Map<String, String> waitForRequest(String action, String key, String value) {
		// Copies requests before filtering, since the server's handler thread may add entries
		// meanwhile; a key missing from a request never matches.
		return waitFor(() -> new ArrayList<>(JZServer.requests).stream()
				.filter(request -> action.equals(request.get("action")) && value.equals(request.get(key)))
				.findFirst().orElse(null), action + " " + key + "=" + value);
	}

	private static <T> T waitFor(Supplier<T> probe, String what) {
		// Polls for up to ten seconds; each miss idles the main looper to run posted callbacks,
		// then sleeps 10 ms before probing again.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
			T found = probe.get();
			if (found != null) {
				return found;
			}
			shadowOf(Looper.getMainLooper()).idle();
			LockSupport.parkNanos(10_000_000);
		}
		throw new AssertionError("not seen: " + what);
	}
}
