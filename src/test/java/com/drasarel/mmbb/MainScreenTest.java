package com.drasarel.mmbb;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drasarel.mmbb.activity.ArticleDetailActivity;
import com.drasarel.mmbb.activity.MainActivity;
import com.drasarel.mmbb.activity.MyCollectActivity;
import com.drasarel.mmbb.activity.MyMessageActivity;
import com.drasarel.mmbb.activity.MyRecordActivity;
import com.drasarel.mmbb.activity.MySettingActivity;
import com.drasarel.mmbb.activity.MyUserInfoActivity;
import com.drasarel.mmbb.activity.SettingActivity;
import com.drasarel.mmbb.fragment.FragmentBBTemp;
import com.drasarel.mmbb.fragment.FragmentHospitalInfo;
import com.drasarel.mmbb.fragment.FragmentMMTemp;
import com.drasarel.mmbb.fragment.FragmentVisitorHospitalInfo;
import com.drasarel.mmbb.fragment.FragmentWarn;
import com.drasarel.mmbb.server.HospitalServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen, the home tab and the top bar, as a member and as a visitor. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Rule
	public final TestRule settle = AppRun.settle();

	@Test
	public void tabsOpenTheirFragmentsAndSecondBackLeaves() {
		AppRun.server();
		MainActivity main = AppRun.visitor(45);
		// Tab id 0 clicks nothing, so this reads the fragment the activity opens with; the taps
		// after it go through every tab and back to the first.
		assertEquals(FragmentWarn.class, tab(main, 0).getClass());
		assertEquals(FragmentMMTemp.class, tab(main, R.id.btn_item_two).getClass());
		assertEquals(FragmentBBTemp.class, tab(main, R.id.btn_item_three).getClass());
		assertEquals(FragmentVisitorHospitalInfo.class, tab(main, R.id.btn_item_four).getClass());
		assertEquals(FragmentWarn.class, tab(main, R.id.btn_item_one).getClass());
		// Only a key-down is sent; the first back shows the toast and keeps the activity running.
		back(main);
		assertEquals("再按一次将退出应用！", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// the second back ends the process: System.exit is stopped here so that the test run goes on
		SecurityManager noExit = new SecurityManager() {
			// Every other permission check passes, so exit is the only thing blocked.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// The status goes into the message so that the catch can check that the app exits
				// with status 0.
				throw new SecurityException("exit " + status);
			}
		};
		try {
			System.setSecurityManager(noExit);
			back(main);
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// The manager is cleared even when no exception comes, so the tests after this one run
			// without it.
			System.setSecurityManager(null);
		}
		// Checked after the blocked exit: by then the second back has finished the activity.
		assertTrue(main.isFinishing());

		// A signed-in member's fourth tab holds the hospital fragment, not the visitor's one
		// checked above.
		assertEquals(FragmentHospitalInfo.class, tab(AppRun.member("13800000001"), R.id.btn_item_four).getClass());
	}

	@Test
	public void homeShowsHeaderMoodAndTimelineThenOpensArticleAndRecords() {
		AppRun.server();
		MainActivity main = AppRun.member("13800000001");
		ListView list = timeline(main);
		// 14 weeks and 2 days is day 100 (14 times 7 plus 2), and 280 minus 100 gives the 180 days
		// checked next.
		assertEquals("[怀孕, 14, 周, +2, 天]", header(main));
		assertEquals("180天", text(main, R.id.tv_sy_time));
		assertEquals("散步半小时，感觉很好。", text(main, R.id.tv_record));
		// Every D in the expected text becomes the date two days back in yyyy-MM-dd form; row 1 is
		// the first day, after the header row.
		assertEquals(("[孕14周, 孕期知识, D, 孕中期开始了, 早孕反应减轻，胃口变好，注意控制体重。, 孕期运动指南, 散步、孕妇瑜伽都是不错的选择。, "
				+ "胎教, D, 胎教从什么时候开始, 孕16周后宝宝开始能听到声音。]").replace("D", date(2)), AppRun.texts(row(list, 1)).toString());
		row(list, 1).findViewById(R.id.rl_article_wrapper_1).performClick();
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The article's id and title travel as extras of the detail intent.
		assertEquals("2042", detail.getStringExtra("actid"));
		assertEquals("孕期运动指南", detail.getStringExtra("title"));
		// day 90: a flag "0" note opens nothing
		row(list, 2).findViewById(R.id.rl_article_wrapper_1).performClick();
		// Null because the detail intent was already taken off the queue above, so only a new
		// start would show here.
		assertNull(shadowOf(main).getNextStartedActivity());
		main.findViewById(R.id.btn_warn_record).performClick();
		assertEquals(MyRecordActivity.class.getName(), opened(main));
	}

	@Test
	public void timelinePagesToLastPageAndStartsAgainFromPageOne() {
		AppRun.server();
		MainActivity main = AppRun.member("13800000001");
		ListView list = timeline(main);
		// Four rows: the header row and the three days of the first page.
		assertEquals(4, list.getCount());
		// a page pulled up offline comes with the next pull-up online
		AppRun.offline(true);
		pullUp(list);
		AppRun.offline(false);
		pullUp(list);
		// After two pages there are six rows: the header and five days.
		AppRun.until(() -> list.getCount() == 6);
		// the second page is the last one (已经是最后一页): no more pages
		pullUp(list);
		assertEquals(6, list.getCount());
		// Each label joins period and sub-period; 孕12周+6天 is day 90, 12 times 7 plus 6.
		assertEquals("[孕14周, 孕12周+6天, 孕8周+4天, 孕4周+2天, 1天]", days(list));
		// a day whose channel holds one article shows its title
		assertEquals("[孕4周, +2天, 孕期知识, " + date(70) + ", 怀孕第4周：小生命着床, 受精卵在子宫内膜着床，可以用早孕试纸检测。]",
				AppRun.texts(row(list, 4)).toString());
		// the first day again, drawn in a row that showed another day: its titles show
		assertTrue(AppRun.texts(row(list, 1)).contains("孕期运动指南"));
		// Leaving the home tab and coming back builds the timeline from page one again, so the
		// count is back to four.
		tab(main, R.id.btn_item_two);
		tab(main, R.id.btn_item_one);
		ListView again = timeline(main);
		assertEquals(4, again.getCount());
	}

	@Test
	public void headerCountsWeeksMonthsAndDaysAndEachTipShowsOnce() throws IOException {
		// Day 3 is under a week, so the header counts days alone, and 280 minus 3 leaves the 277
		// days checked next.
		MainActivity main = memberOnDay("13800000001", 3);
		assertEquals("[怀孕, 3, 天]", header(main));
		assertEquals("277天", text(main, R.id.tv_sy_time));
		assertEquals(Arrays.asList("恭喜您升级为准妈妈，感谢您选择我陪伴您度过最美妙的时光！"), tips());
		main = memberOnDay("13800000001", 42);
		// Day 42 is exactly 6 weeks, so no day part shows; 280 minus 42 is 238.
		assertEquals("[怀孕, 6, 周]", header(main));
		assertEquals("238天", text(main, R.id.tv_sy_time));
		main = memberOnDay("13800000001", 290);
		// Day 290 is past 280, so the countdown header is hidden and the congratulation image
		// shows.
		assertEquals(View.GONE, main.findViewById(R.id.ll_top_time).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.iv_congratulations).getVisibility());

		AppRun.server();
		main = AppRun.member("13800000002");
		ListView list = timeline(main);
		assertEquals("[出生, 2, 个月, 5, 天]", header(main));
		// After birth the days-left block is hidden.
		assertEquals(View.GONE, main.findViewById(R.id.ll_sy_time).getVisibility());
		assertEquals("宝宝满月啦。", text(main, R.id.tv_record));
		// Month labels count from birth, down to the 1天 day.
		assertEquals("[2月龄, 1月龄, 1天]", days(list));
		// the after-birth tip comes once even after the expecting tip
		assertEquals(Arrays.asList("恭喜您升级为准妈妈，感谢您选择我陪伴您度过最美妙的时光！", "恭喜您初为人母，祝福您幸福快乐，宝宝一切安康！"), tips());
		// 20 days is under a month, so days show alone; 60 days below shows as exactly 2 months.
		main = memberOnDay("13800000002", 20);
		assertEquals("[出生, 20, 天]", header(main));
		main = memberOnDay("13800000002", 60);
		assertEquals("[出生, 2, 个月]", header(main));
		// Still two tips: moving the days again shows no further tip.
		assertEquals(2, tips().size());
	}

	@Test
	public void userMenuShowsWhoIsSignedInAndOpensItsRows() {
		AppRun.server();
		MainActivity main = AppRun.member("13800000001");
		timeline(main);
		// Row 0 of the menu holds name, phone, pregnancy day and hospital; the three other rows
		// each hold one title.
		assertEquals("[林晓, 13800000001, 孕14周+2天, 城东妇幼保健院, 我的收藏, 我的消息, 我的设置]", menu(main).toString());
		Class<?>[] rows = { MyUserInfoActivity.class, MyCollectActivity.class, MyMessageActivity.class, MySettingActivity.class };
		for (int i = 0; i < rows.length; i++) {
			// The menu is opened again for each row, and popup() then returns the newest one.
			menu(main);
			ListView items = popup().getContentView().findViewById(R.id.title_list);
			items.performItemClick(items.getChildAt(i), i, 0);
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(rows[i].getName(), intent.getComponent().getClassName());
		}
		// The home bar's action button starts SettingActivity.
		main.findViewById(R.id.details).findViewById(R.id.bar_action_btn).performClick();
		assertEquals(SettingActivity.class.getName(), opened(main));

		MainActivity mother = AppRun.member("13800000002");
		timeline(mother);
		assertEquals("[周宁, 13800000002, 出生2个月5天, 城西人民医院, 我的收藏, 我的消息, 我的设置]", menu(mother).toString());

		MainActivity visitor = AppRun.visitor(45);
		timeline(visitor);
		// A visitor's menu has no phone or hospital row texts; 孕6周+3天 is 45 days, 6 times 7 plus
		// 3.
		assertEquals("[游客, 孕6周+3天, 我的收藏, 我的消息, 我的设置]", menu(visitor).toString());
	}

	/** Taps a bottom tab (0: none) and returns the fragment shown. */
	static Fragment tab(MainActivity main, int id) {
		if (id != 0) {
			main.findViewById(id).performClick();
		}
		// Gives the fragment transaction time to run before the container is read.
		AppRun.idle(10);
		return main.getSupportFragmentManager().findFragmentById(R.id.details);
	}

	/** Goes to the list's last row and pulls it up with a finger, then lets go. */
	static void pullUp(ListView list) {
		// The drag starts with the list at its last row.
		list.setSelection(list.getCount() - 1);
		AppRun.idle(100);
		long t = SystemClock.uptimeMillis();
		float x = list.getWidth() / 2f;
		float y = list.getHeight() * 0.8f;
		// Down at 80% of the height, then five moves each 20 px higher and 50 ms apart, then the
		// release 100 px above the start at 300 ms.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 5; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x, y - i * 20, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y - 100, 0));
		// A long idle lets the page request and the list update finish.
		AppRun.idle(1000);
	}

	/** The screen that the activity started (and forgets it). */
	static String opened(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	/** Signs in with the seed moved so that the member is at the given day count. */
	private static MainActivity memberOnDay(String phone, int days) throws IOException {
		// Sets daysAgo only on the member with this phone; the other members keep their seed
		// values.
		JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), UTF_8))
				.getAsJsonObject();
		for (JsonElement m : seed.getAsJsonArray("members")) {
			if (phone.equals(m.getAsJsonObject().get("phone").getAsString())) {
				m.getAsJsonObject().addProperty("daysAgo", days);
			}
		}
		// The edited seed goes through a temp file whose path is passed in the mmbb.seed property.
		Path file = Files.createTempFile("seed", ".json");
		Files.write(file, seed.toString().getBytes(UTF_8));
		System.setProperty("mmbb.seed", file.toString());
		// The property and the file last only through the reset, and are removed even when it
		// fails.
		try {
			HospitalServer.start().reset();
		} finally {
			System.clearProperty("mmbb.seed");
			Files.delete(file);
		}
		MainActivity main = AppRun.member(phone);
		// Waiting for the timeline also means that the header has been filled by the time the test
		// reads it.
		timeline(main);
		return main;
	}

	private static ListView timeline(MainActivity main) {
		ListView list = main.findViewById(R.id.lv_home_page);
		// Waits until the list becomes visible, then idles 100 ms so that its rows are laid out.
		AppRun.until(() -> list.getVisibility() == View.VISIBLE);
		AppRun.idle(100);
		return list;
	}

	/** Brings a list row on screen and returns its view. */
	private static View row(ListView list, int position) {
		list.setSelection(position);
		AppRun.idle(100);
		// Children exist only for rows on screen, so the index is taken relative to the first
		// visible position.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** The day labels of the timeline's rows. */
	private static String days(ListView list) {
		List<String> out = new ArrayList<>();
		// Starts at 1 to skip row 0, the header.
		for (int i = 1; i < list.getCount(); i++) {
			out.add(text(row(list, i), R.id.tv_period) + text(row(list, i), R.id.tv_sub_period));
		}
		return out.toString();
	}

	private static String header(Activity main) {
		return AppRun.texts(main.findViewById(R.id.ll_top_time)).toString();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String date(int daysAgo) {
		// LocalDate.toString gives yyyy-MM-dd, the form the rows show.
		return LocalDate.now().minusDays(daysAgo).toString();
	}

	/** The tips shown so far (not the loading dialogs). */
	private static List<String> tips() {
		List<String> out = new ArrayList<>();
		// ShadowDialog keeps every dialog shown during the test, so tips add up across several
		// sign-ins.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (!(dialog instanceof ProgressDialog)) {
				out.add(text(dialog.getWindow().getDecorView(), R.id.warm_content));
			}
		}
		return out;
	}

	private static void back(Activity activity) {
		// Only a key-down is dispatched, which is all one back press needs here.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private static PopupWindow popup() {
		// The latest popup window created anywhere in the application.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Opens the home tab's top bar user menu and returns its texts. */
	private static List<String> menu(MainActivity main) {
		// The button is looked up inside the fragment container, so this is the home tab's own top
		// bar.
		main.findViewById(R.id.details).findViewById(R.id.bar_user_info_menu).performClick();
		AppRun.idle(100);
		return AppRun.texts(popup().getContentView());
	}
}
