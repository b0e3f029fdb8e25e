/*
 * Checks the collection and message screens. The visitor's collection starts empty and is filled
 * through direct ADD_COLLECT calls. It then lists newest first, three per page, ends with a
 * no-more toast, and a row opens the article detail. The member's messages page the same way, and
 * rows open ArticleDetailMessageActivity, whose bar depends on the message kind. The offline test
 * checks that each screen closes its loading dialog, and that messages opened offline still load
 * on a later pull-up.
 */
package com.drasarel.mmbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.drasarel.afinal.FinalKits;
import com.drasarel.mmbb.activity.ArticleDetailActivity;
import com.drasarel.mmbb.activity.ArticleDetailMessageActivity;
import com.drasarel.mmbb.activity.MyCollectActivity;
import com.drasarel.mmbb.activity.MyMessageActivity;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.widget.pullrefresh.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** My collection and my messages, page by page, and their taps. */
@RunWith(RobolectricTestRunner.class)
public class CollectMessageTest {

	@Rule
	public final TestRule settle = AppRun.settle();

	@Test
	public void visitorCollectionEmptyThenPagedAndOpensDetailMessagesEmpty() {
		RecordTest.visitor();
		// The messages screen is opened first but checked only at the end, after the collection
		// steps have given its load time.
		MyMessageActivity messages = AppRun.open(MyMessageActivity.class, null);
		MyCollectActivity empty = AppRun.open(MyCollectActivity.class, null);
		// The collection is judged empty only once its loading dialog has closed.
		AppRun.until(() -> !ShadowDialog.getLatestDialog().isShowing());
		PullToRefreshListView lv = empty.findViewById(R.id.lv_collect);
		assertEquals(View.VISIBLE, lv.getRefreshableView().getEmptyView().getVisibility());

		String[][] collected = { { "1101", "早孕建档检查" }, { "1102", "NT检查" }, { "2041", "孕中期开始了" }, { "2042", "孕期运动指南" } };
		for (String[] a : collected) {
			// Each call uses the stored visitorId and a URL-encoded title, so the collection below
			// belongs to this visitor.
			RecordTest.call(CONST.ADD_COLLECT + "?uid=" + FinalKits.fetchString("visitorId") + "&wid=" + a[0] + "&title="
					+ URLEncoder.encode(a[1], StandardCharsets.UTF_8));
		}
		MyCollectActivity collect = AppRun.open(MyCollectActivity.class, null);
		PullToRefreshListView pull = collect.findViewById(R.id.lv_collect);
		ListView list = pull.getRefreshableView();
		AppRun.until(() -> list.getCount() == 4);
		// A header with empty text, then the three newest collected articles, in the reverse of
		// the order they were added.
		assertEquals(Arrays.asList("", "孕期运动指南", "孕中期开始了", "NT检查"), RecordTest.rows(list));
		RecordTest.pullUp(pull, list);
		AppRun.until(() -> list.getCount() == 5);
		// The pull-up brings the fourth and oldest, 1101, as item 4.
		assertEquals("早孕建档检查", RecordTest.rows(list).get(4));
		ShadowToast.reset();
		RecordTest.pullUp(pull, list);
		assertEquals("没有更多收藏文章!", ShadowToast.getTextOfLatestToast());

		// Position 2 is 孕中期开始了, actid 2041, whose page text is checked below.
		list.performItemClick(list.getChildAt(2), 2, 0);
		ArticleDetailActivity detail = AppRun.next(collect, ArticleDetailActivity.class);
		assertEquals("孕中期开始了", ((TextView) detail.findViewById(R.id.tv_acticle_title)).getText().toString());
		WebView web = detail.findViewById(R.id.web_view);
		// The title is already set when the screen opens, but the page data has to be waited for
		// by its content.
		AppRun.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null
				&& shadowOf(web).getLastLoadDataWithBaseURL().data.contains("早孕反应减轻"));
		PullToRefreshListView none = messages.findViewById(R.id.lv_articles);
		assertEquals(View.VISIBLE, none.getRefreshableView().getEmptyView().getVisibility());
	}

	@Test
	public void memberMessagesPagedAndOpenedByKind() {
		RecordTest.member("13800000001");
		MyMessageActivity messages = AppRun.open(MyMessageActivity.class, null);
		PullToRefreshListView pull = messages.findViewById(R.id.lv_articles);
		ListView list = pull.getRefreshableView();
		AppRun.until(() -> list.getCount() == 4);
		// Each row joins kind, date, title and summary with |, newest date first.
		assertEquals(Arrays.asList("", "精华指导|2026-12-14|孕期补钙知多少|孕中期起每天需要约1000毫克钙。",
				"精华指导|2026-12-11|分娩呼吸法练习|宫缩时缓慢深呼吸，用鼻吸气、用嘴呼气。",
				"体检通知|2026-12-06|唐氏筛查|孕15-20周：抽血筛查胎儿染色体异常风险。"), RecordTest.rows(list));
		RecordTest.pullUp(pull, list);
		AppRun.until(() -> list.getCount() == 5);
		ShadowToast.reset();
		RecordTest.pullUp(pull, list);
		assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());

		// Position 3 is the 体检通知 row; that screen puts the kind and the title first in its view
		// tree. The guidance row at position 1 shows the generic 消息详情 bar title instead.
		list.performItemClick(list.getChildAt(3), 3, 0);
		ArticleDetailMessageActivity check = AppRun.next(messages, ArticleDetailMessageActivity.class);
		assertEquals(Arrays.asList("体检通知", "唐氏筛查"), AppRun.texts(check.findViewById(R.id.top_bar).getRootView()).subList(0, 2));
		WebView web = check.findViewById(R.id.web_view);
		AppRun.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		assertEquals("<h3>唐氏筛查</h3><p>孕15-20周：抽血筛查胎儿染色体异常风险。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
		list.performItemClick(list.getChildAt(1), 1, 0);
		ArticleDetailMessageActivity guide = AppRun.next(messages, ArticleDetailMessageActivity.class);
		assertEquals("消息详情", ((TextView) guide.findViewById(R.id.bar_title)).getText().toString());
	}

	/** Offline, the collection and a message close their loading dialog; messages opened offline load on a pull-up. */
	@Test
	public void offlineScreensCloseTheLoadingDialogAndMessagesLoadOnPullUp() {
		RecordTest.member("13800000001");
		AppRun.offline(true);
		AppRun.open(MyCollectActivity.class, null);
		AppRun.idle(0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The message detail is opened with only the wenzhang extra.
		AppRun.open(ArticleDetailMessageActivity.class, new Intent().putExtra("wenzhang", "1103"));
		AppRun.idle(0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		MyMessageActivity messages = AppRun.open(MyMessageActivity.class, null);
		AppRun.idle(0);
		AppRun.offline(false);
		PullToRefreshListView pull = messages.findViewById(R.id.lv_articles);
		ListView list = pull.getRefreshableView();
		// Opened offline, the messages list stays unloaded; back online, one pull-up must bring
		// the first page, a header plus three rows.
		RecordTest.pullUp(pull, list);
		AppRun.until(() -> list.getCount() == 4);
	}
}
