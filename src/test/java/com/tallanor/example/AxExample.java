/*
 * Runs the module once as an engine would, with no assertions. The log is printed instead so its
 * output can be read.
 */
package com.tallanor.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.tallanor.advertising.AxAppLovin;
import com.tallanor.advertising.AxHub;
import com.tallanor.advertising.AxKiip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The engine's part: it hands its layout to the module, then makes a few calls.
@RunWith(RobolectricTestRunner.class)
public class AxExample {

	@Test
	public void run() {
		// Set before initialize so that every log line, including those written during setup, goes
		// to standard output.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RelativeLayout layout = new RelativeLayout(activity);
		activity.setContentView(layout);
		AxHub.initialize(activity, layout, activity);

		// The banner is shown at once, and the 300x250 slot is prefetched and then shown, as in
		// AxHubTest.
		AxAppLovin.request300x50(true, 9);
		AxAppLovin.request300x250(false, 5);
		AxAppLovin.show300x250(5);
		AxAppLovin.showFullscreen();
		AxKiip.LeaderboardEvent("weekly", 4200);
		AxKiip.AchievementEvent("first_win");
		// Kiip's service pushes a reward, which the module hands to the engine as a script.
		activity.sendBroadcast(new Intent("me.kiip.api.CONTENT").putExtra("name", "coins").putExtra("quantity", 50));
		// Delivers the queued broadcast before the count is printed. Its missing transactionId and
		// signature reach the content listener as null through the Kiip stub.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Banners on the layout: " + layout.getChildCount());
	}
}
