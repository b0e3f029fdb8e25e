package com.drasarel.mmbb;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.drasarel.mmbb.activity.GuideActivity;
import com.drasarel.mmbb.activity.UnloginActivity;
import com.drasarel.mmbb.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1 and J2: the launcher's start branches and the guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartShowsGuideWhoseLastPageOpensSignedOutScreen() {
		WelcomeActivity welcome = AppRun.open(WelcomeActivity.class, null);
		GuideActivity guide = AppRun.next(welcome, GuideActivity.class);
		ViewPager pager = guide.findViewById(R.id.view_pager);
		View button = guide.findViewById(R.id.button);
		assertEquals(View.GONE, button.getVisibility());
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		AppRun.next(guide, UnloginActivity.class);
	}
}
