/*
 * Shared base for the Robolectric test classes. start lazily builds one activity and layout and
 * hands them to AxHub. log reads back what the code under test wrote under a tag. Subclasses call
 * start before touching the module and compare log output as exact strings.
 */
package com.tallanor.advertising;

import android.app.Activity;
import android.widget.RelativeLayout;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The engine's side of the tests: one activity whose content view is a RelativeLayout,
// handed to AxHub once a test class (each class runs in a JVM of its own).
@RunWith(RobolectricTestRunner.class)
public abstract class EngineHost {
	static Activity sActivity = null;
	static RelativeLayout sLayout = null;

	static void start() {
		// The null check makes start idempotent, so AxHub.initialize and whatever it registers run
		// once per class, however many tests call start.
		if (sActivity == null) {
			sActivity = Robolectric.buildActivity(Activity.class).setup().get();
			sLayout = new RelativeLayout(sActivity);
			sActivity.setContentView(sLayout);
			AxHub.initialize(sActivity, sLayout, sActivity);
		}
	}

	/**
	 * Appends each message for the tag followed by a newline, so two messages read as "a\nb\n" and
	 * can be compared whole.
	 */
	static String log(String tag) {
		StringBuilder lines = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.append(item.msg).append('\n');
		}
		return lines.toString();
	}
}
