/*
 * Launches the app the way a device does: it resolves the manifest's MAIN/LAUNCHER activity
 * through the package manager, builds it, then follows each activity the current screen starts,
 * for at most ten further screens. Each screen's class name and visible texts are printed. Between
 * screens the loop calls AppRun.idle and AppRun.pause for up to 3 seconds, waiting for a started
 * intent. If none comes, the walk ends.
 */
package com.drasarel.mmbb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The README's start command: the server stand-in, then the launcher activity of the manifest, following the
 * screens that the app itself opens, printing each screen reached with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		AppRun.server();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0);
		// The resolved component is written into the intent because show loads the class from
		// getComponent(). Only the first match is followed.
		launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
		Activity screen = show(launch);
		for (int i = 0; i < 10; i++) {
			long end = System.currentTimeMillis() + 3000;
			// peek leaves the intent queued; getNextStartedActivity below is what consumes it.
			while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
				AppRun.idle(100);
				AppRun.pause();
			}
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next == null) {
				break;
			}
			screen = show(next);
		}
	}

	private static Activity show(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			System.out.println("Screen: " + type.getSimpleName() + " " + AppRun.texts(activity.getWindow().getDecorView()));
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
