/*
 * Drives AxAppLovin and AxKiip through the stub ad service and the Kiip stub, then checks what
 * they leave behind: banner views on the shared layout with their size and placement rules, log
 * lines under the tags AX, AXJNILib and Kiip, and shown dialogs. Each test starts from the one
 * activity EngineHost builds, with the log cleared. Tests that add banners remove them again,
 * because the layout is shared by every test in the class.
 */
package com.tallanor.advertising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RelativeLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

public class AxHubTest extends EngineHost {

	@Before
	public void setUp() {
		// start builds the activity and initializes AxHub only for the first test of the class.
		// Clearing the log after it keeps initialize's lines out of every test's assertions.
		start();
		ShadowLog.clear();
	}

	/**
	 * Requires exactly one child on the layout and checks its pixel size as dp times density,
	 * truncated to int: 50 dp at density 1.5 gives 75 px. Returns the RelativeLayout rule array so
	 * callers can check placement.
	 */
	private static int[] rulesOfOnlyBanner(int widthDp, int heightDp) {
		assertEquals(1, sLayout.getChildCount());
		float density = sActivity.getResources().getDisplayMetrics().density;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sLayout.getChildAt(0).getLayoutParams();
		assertEquals((int) (widthDp * density), params.width);
		assertEquals((int) (heightDp * density), params.height);
		return params.getRules();
	}

	/**
	 * Counts occurrences of msg in the AX log. split with limit -1 keeps trailing empty pieces, so
	 * "a X b X" split on "X" gives three pieces and a count of two. msg is read as a regular
	 * expression, so it must hold no regex metacharacters.
	 */
	private static int timesLogged(String msg) {
		return log("AX").split(msg, -1).length - 1;
	}

	private static int displayed() {
		return timesLogged("APPLOVIN AD Displayed");
	}

	@Test
	public void banner320x50ShownNowRefreshesUntilRemoved() {
		// Showing at once is expected to place a 320x50 dp banner at the bottom right and log one
		// display.
		AxAppLovin.request300x50(true, 9);
		int[] rules = rulesOfOnlyBanner(320, 50);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_RIGHT]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_BOTTOM]);
		assertEquals(1, displayed());

		// The refresh period is expected to be 30 seconds: nothing new at 29 s, and a second
		// display at 30 s.
		ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
		assertEquals(1, displayed());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(2, displayed());

		// Invalidating removes the view and stops the refresh, so 60 further seconds add no
		// display.
		AxAppLovin.invalidateAll300x50();
		assertEquals(0, sLayout.getChildCount());
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		assertEquals(2, displayed());

		// A request without showing adds nothing until show300x50. The 30 s refresh must not have
		// logged a request, or the count would exceed 2.
		AxAppLovin.request300x50(false, 9);
		AxAppLovin.show300x50(9);
		assertEquals(1, sLayout.getChildCount());
		assertEquals(2, timesLogged("Request 300x50"));
		// Removed again so that no banner or refresh carries into the next test on the shared
		// layout.
		AxAppLovin.invalidateAll300x50();
	}

	@Test
	public void slot300x250PrefetchedThenShownCentred() {
		// Prefetch: the request loads the ad, but the layout stays empty until show300x250.
		AxAppLovin.request300x250(false, 5);
		assertEquals(0, sLayout.getChildCount());
		AxAppLovin.show300x250(5);
		// Exactly these two lines are expected: showing a prefetched ad neither requests again nor
		// logs a display.
		assertEquals("APPLOVIN: Request 300x250\nAPPLOVIN AD Recieved\n", log("AX"));
		int[] rules = rulesOfOnlyBanner(300, 250);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_VERTICAL]);
		// A successful load must post no backfill script to the engine.
		assertEquals("", log("AXJNILib"));

		AxAppLovin.invalidateAll300x250();
		assertEquals(0, sLayout.getChildCount());
	}

	@Test
	public void fullscreenShownOnlyWhenAsked() {
		AxAppLovin.requestFullscreen(false);
		// No dialog exists before showFullscreen, so requestFullscreen(false) is expected only to
		// load.
		assertNull(ShadowDialog.getLatestDialog());
		AxAppLovin.showFullscreen();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void failedLoadBackfillsBothSlots() {
		ConnectivityManager connectivity = (ConnectivityManager) sActivity.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		ShadowConnectivityManager network = shadowOf(connectivity);
		// With no active network the stub service fails the load. The network is put back right
		// after, so only this request sees the device offline.
		network.setActiveNetworkInfo(null);
		AxAppLovin.request300x50(false, 1);
		network.setActiveNetworkInfo(online);
		// One failed 300x50 load is expected to post both backfill macros, with 300x50 first.
		assertEquals("RunMacro(Backfill300x50)\nRunMacro(Backfill300x250)\n", log("AXJNILib"));
	}

	@Test
	public void kiipGetsScoresAndAchievementsWithUsableIds() {
		// Ids of 1 to 99 characters are expected to pass. The empty id and the 100-character id
		// are dropped by both calls, while the 99-character id is sent.
		String tooLong = "x".repeat(100);
		AxKiip.LeaderboardEvent("weekly", 4200);
		AxKiip.LeaderboardEvent("", 1);
		AxKiip.LeaderboardEvent(tooLong, 1);
		AxKiip.AchievementEvent(tooLong.substring(1));
		AxKiip.AchievementEvent("");
		AxKiip.AchievementEvent(tooLong);
		assertEquals("saveLeaderboard weekly 4200\nunlockAchievement " + tooLong.substring(1) + "\n", log("Kiip"));
	}
}
