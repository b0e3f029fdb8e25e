/*
 * Drives the main screen's pregnancy and baby tabs and the article detail screen under
 * Robolectric. Each tab test opens a tab through MainScreenTest.tab and waits for its list's first
 * page. It then reads the channel strip and the row titles from the views, pages with pull-up, and
 * taps a row to capture the detail intent without launching it. The detail tests check the
 * WebView's loaded HTML and the collect button's drawable resource around taps, reopening the same
 * intent to see what the server kept. The offline tests toggle AppRun.offline around each load and
 * check that the loading dialog has closed.
 */
package com.drasarel.mmbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.drasarel.mmbb.activity.ArticleDetailActivity;
import com.drasarel.mmbb.activity.MainActivity;
import com.drasarel.widget.pullrefresh.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The pregnancy tab, the baby tab and the article detail with collect. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

	@Rule
	public final TestRule settle = AppRun.settle();

	@Test
	public void pregnancyTabShowsNewestWeekPagesItsArticlesAndOpensOne() {
		AppRun.server();
		MainActivity main = AppRun.visitor(100);
		ListView list = articles(main, R.id.btn_item_two);
		// The strip is flattened into labels and numbers; the trailing * shows that the newest
		// channel, 14, is selected on arrival.
		assertEquals("[孕周, 4, 孕周, 8, 孕周, 12, 孕周, 14*]", channels(main));
		// the first row shows the picture that the image host serves (60x45)
		ImageView picture = list.getChildAt(1 - list.getFirstVisiblePosition()).findViewById(R.id.iv_title_image);
		// The picture arrives later than the row, so the height is read only once the drawable has
		// become a BitmapDrawable.
		AppRun.until(() -> picture.getDrawable() instanceof BitmapDrawable);
		assertEquals(45, ((BitmapDrawable) picture.getDrawable()).getBitmap().getHeight());
		assertEquals("[孕中期开始了, 孕期运动指南, 孕期睡姿]", titles(list));
		// With count 4 the list must reach 5 items, because titles skips position 0; a further
		// pull must then only toast.
		pullUpToEnd(main, list, 4, "[孕中期开始了, 孕期运动指南, 孕期睡姿, 孕期皮肤护理]");
		channel(main, 1);
		// Channel index 1 is week 8; 3 items means its two articles have replaced the previous
		// page.
		AppRun.until(() -> list.getCount() == 3);
		assertEquals("[孕周, 4, 孕周, 8*, 孕周, 12, 孕周, 14]", channels(main));
		assertEquals("[孕早期反应怎么办, 孕早期要补叶酸]", titles(list));
		Intent detail = tap(main, list, 2);
		assertEquals("2022", detail.getStringExtra("actid"));
		assertEquals("孕早期要补叶酸", detail.getStringExtra("title"));
	}

	@Test
	public void babyTabShowsNewestMonthPagesItsArticlesAndOpensOne() {
		AppRun.server();
		MainActivity main = AppRun.member("13800000002");
		ListView list = articles(main, R.id.btn_item_three);
		assertEquals("[新生儿, 月龄, 1, 月龄, 2*]", channels(main));
		assertEquals("[2月龄：打疫苗, 2月龄宝宝会笑了, 宝宝趴一趴]", titles(list));
		pullUpToEnd(main, list, 4, "[2月龄：打疫苗, 2月龄宝宝会笑了, 宝宝趴一趴, 宝宝吐奶怎么办]");
		channel(main, 0);
		AppRun.until(() -> list.getCount() == 3);
		assertEquals("[新生儿*, 月龄, 1, 月龄, 2]", channels(main));
		assertEquals("[新生儿黄疸, 新生儿脐带护理]", titles(list));
		assertEquals("3031", tap(main, list, 1).getStringExtra("actid"));
	}

	@Test
	public void detailShowsServerPageAndCollectToggles() {
		AppRun.server();
		MainActivity main = AppRun.member("13800000001");
		ListView timeline = main.findViewById(R.id.lv_home_page);
		AppRun.until(() -> timeline.getCount() > 1);
		AppRun.idle(100);
		timeline.getChildAt(1).findViewById(R.id.rl_article_wrapper_0).performClick();
		// The intent is peeked, not consumed, so AppRun.next can still take it and the same
		// article can be opened twice more below.
		Intent intent = shadowOf(main).peekNextStartedActivity();
		ArticleDetailActivity detail = AppRun.next(main, ArticleDetailActivity.class);
		ImageButton collect = collectButton(detail);
		assertEquals("[文章详情, 孕中期开始了]", AppRun.texts(detail.getWindow().getDecorView()).toString());
		assertEquals("<h3>孕中期开始了</h3><p>早孕反应减轻，胃口变好，注意控制体重。</p>",
				shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);
		assertEquals(R.drawable.btn_collect_normal, shadowOf(collect.getDrawable()).getCreatedFromResId());

		collect.performClick();
		assertEquals("收藏成功！", AppRun.toast());
		assertEquals(R.drawable.btn_collect_pressed, shadowOf(collect.getDrawable()).getCreatedFromResId());
		// the server keeps it: the page opened again shows it collected, and a tap removes it
		detail = AppRun.open(ArticleDetailActivity.class, intent);
		collect = collectButton(detail);
		assertEquals(R.drawable.btn_collect_pressed, shadowOf(collect.getDrawable()).getCreatedFromResId());
		// The earlier toast is cleared so the text checked next comes from this tap.
		ShadowToast.reset();
		collect.performClick();
		assertEquals("取消收藏成功!", AppRun.toast());
		assertEquals(R.drawable.btn_collect_normal, shadowOf(collect.getDrawable()).getCreatedFromResId());
		// A third fresh screen shows the removal was kept by the server, not only by the button's
		// drawable.
		collect = collectButton(AppRun.open(ArticleDetailActivity.class, intent));
		assertEquals(R.drawable.btn_collect_normal, shadowOf(collect.getDrawable()).getCreatedFromResId());
	}

	/** Offline, the detail and each collect tap close the loading dialog; the button then works again online. */
	@Test
	public void offlineDetailAndCollectCloseTheLoadingDialog() {
		RecordTest.member("13800000001");
		// The detail is opened directly with the two extras a list tap carries, actid and title.
		Intent intent = new Intent().putExtra("actid", "2041").putExtra("title", "孕中期开始了");
		AppRun.offline(true);
		AppRun.open(ArticleDetailActivity.class, intent);
		AppRun.idle(0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		AppRun.offline(false);
		ImageButton collect = collectButton(AppRun.open(ArticleDetailActivity.class, intent));
		String[] done = { "收藏成功！", "取消收藏成功!" };
		// Each pass taps offline first, which must leave the dialog closed and the button
		// clickable, then taps online. The online toasts must be add and then remove, so the
		// offline taps must not change the collected state.
		for (String toast : done) {
			AppRun.offline(true);
			collect.performClick();
			AppRun.idle(0);
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertTrue(collect.isClickable());
			AppRun.offline(false);
			ShadowToast.reset();
			collect.performClick();
			assertEquals(toast, AppRun.toast());
		}
	}

	@Test
	public void offlineLoadsCloseTheDialogAndAChannelTappedOfflineComesOnline() {
		AppRun.server();
		// Both tabs run the same offline sequence, one per member.
		offline(AppRun.member("13800000001"), R.id.btn_item_two, 1, "[孕早期反应怎么办, 孕早期要补叶酸]");
		offline(AppRun.member("13800000002"), R.id.btn_item_three, 0, "[新生儿黄疸, 新生儿脐带护理]");
	}

	/** Offline, the tab and a channel tap close their dialog; online again, pull-up brings that channel's first page. */
	private static void offline(MainActivity main, int tab, int channel, String titles) {
		AppRun.offline(true);
		MainScreenTest.tab(main, tab);
		AppRun.idle(0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		AppRun.offline(false);
		// Back on tab one, the helper reopens the tab online so articles can wait for the newest
		// channel's first page.
		MainScreenTest.tab(main, R.id.btn_item_one);
		ListView list = articles(main, tab);
		AppRun.offline(true);
		channel(main, channel);
		AppRun.idle(0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The first pull-up is made while still offline; only the second, online, must load the
		// tapped channel.
		MainScreenTest.pullUp(list);
		AppRun.offline(false);
		MainScreenTest.pullUp(list);
		// Four items is the newest channel's first page (position 0 plus three rows), so a changed
		// count shows the tapped channel's page has replaced it.
		AppRun.until(() -> list.getCount() != 4);
		assertEquals(titles, titles(list));
	}

	/** Opens the tab and waits for the newest channel's first page. */
	private static ListView articles(MainActivity main, int tab) {
		MainScreenTest.tab(main, tab);
		// The tab's PullToRefreshListView wraps the real ListView; counts and rows are read from
		// getRefreshableView.
		ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_articles)).getRefreshableView();
		AppRun.until(() -> list.getCount() > 1);
		AppRun.idle(100);
		return list;
	}

	/** Pulls up until the last page has come (count rows), then once more: 没有更多数据. */
	private static void pullUpToEnd(MainActivity main, ListView list, int count, String titles) {
		MainScreenTest.pullUp(list);
		AppRun.until(() -> list.getCount() == count + 1);
		AppRun.idle(600);
		assertEquals(titles, titles(list));
		ShadowToast.reset();
		MainScreenTest.pullUp(list);
		assertEquals("没有更多数据", AppRun.toast());
		// The extra pull must not add rows.
		assertEquals(count + 1, list.getCount());
	}

	/** The channel strip: labels and numbers, the selected one marked with *. */
	private static String channels(MainActivity main) {
		ViewGroup strip = main.findViewById(R.id.mRadioGroup_content);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < strip.getChildCount(); i++) {
			List<String> texts = AppRun.texts(strip.getChildAt(i));
			for (int j = 0; j < texts.size(); j++) {
				String text = texts.get(j).trim();
				if (!text.isEmpty()) {
					// The * goes on the selected child's last text; for example the labels 孕周 and
					// 14 on a selected child give 孕周, 14*.
					out.add(text + (strip.getChildAt(i).isSelected() && j == texts.size() - 1 ? "*" : ""));
				}
			}
		}
		return out.toString();
	}

	private static void channel(MainActivity main, int index) {
		((ViewGroup) main.findViewById(R.id.mRadioGroup_content)).getChildAt(index).performClick();
	}

	private static String titles(ListView list) {
		List<String> out = new ArrayList<>();
		// Position 0 is skipped. Each row is scrolled into view first because getChildAt reaches
		// only laid-out rows, indexed by position minus the first visible position.
		for (int i = 1; i < list.getCount(); i++) {
			list.setSelection(i);
			AppRun.idle(50);
			View row = list.getChildAt(i - list.getFirstVisiblePosition());
			out.add(AppRun.texts(row).get(0));
		}
		return out.toString();
	}

	/** Taps a list row and returns the detail intent that the tab starts. */
	private static Intent tap(MainActivity main, ListView list, int position) {
		list.setSelection(position);
		AppRun.idle(50);
		// The same position-to-child mapping as in titles; the row is scrolled in first so the
		// child exists.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The intent is consumed here and never launched; callers only read its extras.
		assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static ImageButton collectButton(ArticleDetailActivity detail) {
		ImageButton collect = detail.findViewById(R.id.bar_article_collect);
		// Taps are made only after the button has turned visible.
		AppRun.until(() -> collect.getVisibility() == View.VISIBLE);
		return collect;
	}
}
