package com.drasarel.mmbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drasarel.afinal.FinalKits;
import com.drasarel.mmbb.activity.InputRecordActivity;
import com.drasarel.mmbb.activity.LoginActivity;
import com.drasarel.mmbb.activity.MyRecordActivity;
import com.drasarel.mmbb.activity.SelectTimeActivity;
import com.drasarel.mmbb.activity.UnloginActivity;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.mmbb.view.PullToRefreshView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The mood records list and writing a mood; also the sign-in helpers of the personal tests. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

	@Rule
	public final TestRule settle = AppRun.settle();

	/**
	 * The text of row 0, the header row whose click opens the input screen.
	 */
	static final String HEADER = "今天，您要对宝贝说些什么...";

	@Test
	public void memberListsMoodsByDayPublishesOneAndPagesOn() {
		AppRun.server();
		// one more mood today, so that after publishing a page of 3 ends inside a day
		call(CONST.PUBLISH_RECORD + "?id=1&content=" + URLEncoder.encode("早上吃了燕麦。", StandardCharsets.UTF_8));
		signIn("13800000001", "123456");
		MyRecordActivity records = AppRun.open(MyRecordActivity.class, null);
		ListView list = records.getListView();
		AppRun.until(() -> list.getCount() > 1);
		// Day rows use the yyyy年MM月dd日 form.
		String today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy年MM月dd日"));
		// a day row before each day's moods
		assertEquals(Arrays.asList(HEADER, today, "早上吃了燕麦。", "2026年12月09日", "散步半小时，感觉很好。", "去孕妇学校上了第一节课。"),
				rows(list));

		// The bar button also starts the input screen for a result.
		records.findViewById(R.id.bar_action_record_l).performClick();
		assertEquals(InputRecordActivity.class.getName(),
				shadowOf(records).getNextStartedActivityForResult().intent.getComponent().getClassName());
		list.performItemClick(list.getChildAt(0), 0, 0);
		ShadowActivity.IntentForResult write = shadowOf(records).getNextStartedActivityForResult();
		assertEquals(MyRecordActivity.RECORD_REQUEST, write.requestCode);
		InputRecordActivity input = AppRun.open(InputRecordActivity.class, write.intent);
		((EditText) input.findViewById(R.id.et_input_content)).setText("宝宝踢了我一下");
		// 7 characters typed out of 200 leave 193.
		assertEquals("您还可以输入193字", ((TextView) input.findViewById(R.id.tv_residue_number)).getText().toString());
		input.findViewById(R.id.bar_action_record).performClick();
		// Waits for the input screen to finish; it passes RECORD_REQUEST back as its result code
		// as well.
		AppRun.until(input::isFinishing);
		assertEquals(MyRecordActivity.RECORD_REQUEST, shadowOf(input).getResultCode());
		shadowOf(records).receiveResult(write.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
		AppRun.until(() -> rows(list).contains("宝宝踢了我一下"));
		// The first page still holds three moods, so the school mood moves to the next page.
		assertEquals(Arrays.asList(HEADER, today, "宝宝踢了我一下", "早上吃了燕麦。", "2026年12月09日", "散步半小时，感觉很好。"), rows(list));
		// The newest mood is also kept in the stored user info.
		assertTrue(FinalKits.fetchString("user_info").contains("\"mood\":\"宝宝踢了我一下\""));

		// pull-up at the end: the last page goes on under the same day row, then nothing more is asked for
		PullToRefreshView pull = records.findViewById(R.id.main_pull_refresh_view);
		pullUp(pull, list);
		// The second page goes on under the existing 2026年12月09日 row with the school mood, adding
		// no second day row: 6 rows plus 5.
		AppRun.until(() -> list.getCount() == 11);
		assertEquals(Arrays.asList("去孕妇学校上了第一节课。", "2026年12月05日", "胃口好多了。", "2026年12月01日", "今天第一次听到宝宝的心跳！"),
				rows(list).subList(6, 11));
		ShadowToast.reset();
		pullUp(pull, list);
		// A pull-up after the last page only shows this toast.
		assertEquals("没有更多心情记录!", AppRun.toast());
	}

	@Test
	public void visitorWritesWithChecksAndVoiceTip() {
		visitor();
		MyRecordActivity records = AppRun.open(MyRecordActivity.class, null);
		ListView list = records.getListView();
		// The loading dialog closing marks the end of loading; a new visitor has no moods, so only
		// the header row is there.
		AppRun.until(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals(Arrays.asList(HEADER), rows(list));
		list.performItemClick(list.getChildAt(0), 0, 0);
		ShadowActivity.IntentForResult write = shadowOf(records).getNextStartedActivityForResult();
		InputRecordActivity input = AppRun.open(InputRecordActivity.class, write.intent);
		EditText text = input.findViewById(R.id.et_input_content);
		text.setText("  ");
		input.findViewById(R.id.bar_action_record).performClick();
		// Blank content is refused with a toast.
		assertEquals("请输入内容!", ShadowToast.getTextOfLatestToast());
		input.findViewById(R.id.btn_input).performClick();
		assertEquals("请开始说话...", ShadowToast.getTextOfLatestToast());
		// The second toast comes only after a short idle following the voice button.
		AppRun.idle(10);
		assertEquals("此设备没有可用的语音服务", ShadowToast.getTextOfLatestToast());

		text.setText("第一次记录");
		input.findViewById(R.id.bar_action_record).performClick();
		AppRun.until(input::isFinishing);
		shadowOf(records).receiveResult(write.intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
		// Three rows: the header, today's day row and the new mood.
		AppRun.until(() -> list.getCount() == 3);
		assertEquals("第一次记录", rows(list).get(2));
		// A visitor's mood is stored under visitorInfo rather than user_info.
		assertTrue(FinalKits.fetchString("visitorInfo").contains("\"mood\":\"第一次记录\""));
	}

	/** Offline, the records list and publishing a mood close their loading dialog. */
	@Test
	public void offlineRecordsAndPublishCloseTheLoadingDialog() {
		member("13800000001");
		AppRun.offline(true);
		AppRun.open(MyRecordActivity.class, null);
		AppRun.idle(0);
		// Even with the request failing offline, the list's loading dialog must be closed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		InputRecordActivity input = AppRun.open(InputRecordActivity.class, null);
		((EditText) input.findViewById(R.id.et_input_content)).setText("宝宝踢了我一下");
		input.findViewById(R.id.bar_action_record).performClick();
		AppRun.idle(0);
		// The publish attempt's dialog must be closed the same way.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Signs in through LoginActivity. */
	static void signIn(String phone, String password) {
		LoginActivity login = AppRun.open(LoginActivity.class, null);
		((EditText) login.findViewById(R.id.username)).setText(phone);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.btn_lonin).performClick();
		AppRun.until(login::isFinishing);
		// Takes the intent started by the login off the queue, so a test's next
		// getNextStartedActivity sees only its own starts.
		shadowOf(login).getNextStartedActivity();
	}

	/** The seed state, signed in as this member. */
	static void member(String phone) {
		AppRun.server();
		signIn(phone, "123456");
	}

	/** The seed state and a new visitor (游客登录) who picks a last-period date 30 days ago. */
	static void visitor() {
		AppRun.server();
		UnloginActivity unlogin = AppRun.open(UnloginActivity.class, null);
		unlogin.findViewById(R.id.btn_visitor_lonin).performClick();
		SelectTimeActivity select = AppRun.next(unlogin, SelectTimeActivity.class);
		LocalDate last = LocalDate.now().minusDays(30);
		((DatePicker) select.findViewById(R.id.last_menstrual_period_date)).updateDate(last.getYear(),
				last.getMonthValue() - 1, last.getDayOfMonth());
		select.findViewById(R.id.btn_submit).performClick();
		AppRun.until(select::isFinishing);
		// Drops the started intent for the same reason as signIn.
		shadowOf(select).getNextStartedActivity();
	}

	/** Scrolls the list to its end and lets it come to rest there, which a pull-up list listens for. */
	static void pullUp(AbsListView.OnScrollListener pull, ListView list) {
		list.setSelection(list.getCount() - 1);
		AppRun.idle(100);
		// Calls the listener directly with SCROLL_STATE_IDLE instead of dragging the list.
		pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** A request straight to the server stand-in. */
	static byte[] call(String url) {
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		} catch (java.io.IOException e) {
			// IO failures become an AssertionError, so the test fails with the cause attached.
			throw new AssertionError(e);
		}
	}

	/** The texts of every list row, header included. */
	static List<String> rows(ListView list) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView with no recycled view builds every row, so rows off screen are read too; a
			// row's texts are joined by |.
			out.add(String.join("|", AppRun.texts(list.getAdapter().getView(i, null, list))));
		}
		return out;
	}
}
