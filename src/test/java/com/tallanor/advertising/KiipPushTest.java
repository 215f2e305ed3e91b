/*
 * Checks that Kiip's two push broadcasts, SWARM and CONTENT, reach the engine as RunMacro scripts
 * in the order they were sent.
 */
package com.tallanor.advertising;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;

public class KiipPushTest extends EngineHost {

	@Test
	public void pushesReachTheEngineAsScripts() {
		start();
		sActivity.sendBroadcast(new Intent("me.kiip.api.SWARM").putExtra("id", "t42"));
		sActivity.sendBroadcast(new Intent("me.kiip.api.CONTENT").putExtra("name", "coins").putExtra("quantity", 25)
				.putExtra("transactionId", "tx1").putExtra("signature", "sig1"));
		// Robolectric delivers sent broadcasts on the main looper, so the looper must be idled
		// before the receivers have run and the log can be read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("RunMacro(TournamentEvent,1,t42)\nRunMacro(EARNEDCURRENCYPIPE2,759,25)\n", log("AXJNILib"));
	}
}
