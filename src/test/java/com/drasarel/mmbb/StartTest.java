/*
 * Robolectric tests of where the launcher screen leads for each stored state, and of the guide's
 * last-page button. The first test starts with nothing stored and follows the guide to the
 * signed-out screen. The second test changes the stored preferences step by step and reopens
 * WelcomeActivity after each change, so each step depends on what the previous one left behind.
 */
package com.drasarel.mmbb;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.drasarel.afinal.FinalKits;
import com.drasarel.mmbb.activity.GuideActivity;
import com.drasarel.mmbb.activity.LoginActivity;
import com.drasarel.mmbb.activity.MainActivity;
import com.drasarel.mmbb.activity.SelectTimeActivity;
import com.drasarel.mmbb.activity.UnloginActivity;
import com.drasarel.mmbb.activity.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's start branches and the guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * JUnit applies this rule around each test method.
	 */
	@Rule
	public final TestRule settle = AppRun.settle();

	@Test
	public void firstStartShowsGuideWhoseLastPageOpensSignedOutScreen() {
		WelcomeActivity welcome = AppRun.open(WelcomeActivity.class, null);
		GuideActivity guide = AppRun.next(welcome, GuideActivity.class);
		ViewPager pager = guide.findViewById(R.id.view_pager);
		View button = guide.findViewById(R.id.button);
		// The button stays hidden until the pager shows its last page.
		assertEquals(View.GONE, button.getVisibility());
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		AppRun.next(guide, UnloginActivity.class);
	}

	/** The later starts: new version, signed out, stored member (signs in again, or not), stored visitor. */
	@Test
	public void laterStartsFollowTheStoredState() {
		AppRun.server();
		// The flags say this is not the first start but the stored version is older, and the next
		// start is expected to show the guide. The start after that goes to the signed-out screen,
		// so the first start must not leave the app in a state that shows the guide again.
		RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean("first", false)
				.putString("versionCode", "0.9").commit();
		AppRun.next(AppRun.open(WelcomeActivity.class, null), GuideActivity.class);
		AppRun.next(AppRun.open(WelcomeActivity.class, null), UnloginActivity.class);
		LoginActivity login = AppRun.open(LoginActivity.class, null);
		((TextView) login.findViewById(R.id.username)).setText("13800000001");
		((TextView) login.findViewById(R.id.password)).setText("123456 ");
		login.findViewById(R.id.btn_lonin).performClick();
		AppRun.next(login, MainActivity.class);
		// With a member and her password stored, a start is expected to sign her in again and go
		// to MainActivity.
		AppRun.next(AppRun.open(WelcomeActivity.class, null), MainActivity.class);
		FinalKits.putString("password", "654321"); // a password the server no longer takes
		AppRun.next(AppRun.open(WelcomeActivity.class, null), UnloginActivity.class);
		// Wipes the stored sign-in state, so the next sign-in is a fresh visitor. Once her date is
		// picked, a start is expected to go straight to MainActivity.
		FinalKits.clearShared();
		UnloginActivity unlogin = AppRun.open(UnloginActivity.class, null);
		unlogin.findViewById(R.id.btn_visitor_lonin).performClick();
		AppRun.next(unlogin, SelectTimeActivity.class);
		AppRun.next(AppRun.open(WelcomeActivity.class, null), MainActivity.class);
	}
}
