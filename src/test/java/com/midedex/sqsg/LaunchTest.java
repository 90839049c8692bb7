/*
 * Drives the app under Robolectric from its launcher intent through three activities, each started
 * from the intent the previous one sent, then waits for the game's init and login log lines. The
 * second test starts the stat activity alone, denies its permission request and checks that it
 * still opens MainActivity. Permission granting, log waiting and permission answering come from
 * the base class.
 */
package com.midedex.sqsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ixnofen.sdk.GameTestBase;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends GameTestBase {
	private static Activity start(Intent intent) throws ClassNotFoundException {
		// The intent names its target only by class name, so the class is loaded by reflection; a
		// null intent or a missing component fails here with NullPointerException, and a
		// non-Activity class fails asSubclass with ClassCastException.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void launcherReachesLoggedInGame() throws Exception {
		grantPermissions();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.game.ascq");
		Activity splash = start(launch);
		// Idling advances main-looper time, so callbacks posted with delays up to one second run
		// before the finishing check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(splash.isFinishing());

		Activity stat = start(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(stat.isFinishing());

		start(shadowOf(stat).getNextStartedActivity());
		waitForLog("onInitSuccess");
		waitForLog("onLoginSuccess 1");
	}

	@Test
	public void statActivityAsksForStorageAndStartsGameOnAnyAnswer() {
		StatActivity stat = Robolectric.buildActivity(StatActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// This pins the exact request code the stat activity must use.
		assertEquals(888666, shadowOf(stat).getLastRequestedPermission().requestCode);
		// A denial is enough to show the game still starts when permission is refused.
		answerPermissions(stat, PackageManager.PERMISSION_DENIED);
		assertEquals(MainActivity.class.getName(), shadowOf(stat).getNextStartedActivity().getComponent().getClassName());
		assertTrue(stat.isFinishing());
	}
}
