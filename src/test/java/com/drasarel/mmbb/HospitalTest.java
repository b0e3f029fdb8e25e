/*
 * Exercises the hospital features through their views. A member's fourth main tab shows a column
 * grid whose items open article lists, expert lists, guidance or check-ups. A visitor instead
 * reaches service hospitals, whose column bar swaps the fragment in the details container. The
 * helpers read titles by having each adapter draw its rows, tap rows with performItemClick and the
 * adapter's item id, and pass the started intent to AppRun.next. AppRun.server runs before every
 * test. The offline tests toggle AppRun.offline and check that the loading dialog has closed.
 */
package com.drasarel.mmbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.drasarel.mmbb.activity.ArticleDetailActivity;
import com.drasarel.mmbb.activity.DredgeServiceActivity;
import com.drasarel.mmbb.activity.ExamActivity;
import com.drasarel.mmbb.activity.HospitalDoctorActivity;
import com.drasarel.mmbb.activity.HospitalExpertGuideActivity;
import com.drasarel.mmbb.activity.HospitalMainActivity;
import com.drasarel.mmbb.activity.Hospital_ErjiActivity;
import com.drasarel.mmbb.activity.MainActivity;
import com.drasarel.mmbb.activity.ServiceHospitalActivity;
import com.drasarel.mmbb.fragment.FragmentHospitalDoctor;
import com.drasarel.mmbb.fragment.FragmentHospitalErJi;
import com.drasarel.mmbb.fragment.FragmentHospitalInfo;
import com.drasarel.widget.pullrefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The member's hospital tab and the visitor's service hospitals. */
@RunWith(RobolectricTestRunner.class)
public class HospitalTest {

	@Rule
	public final TestRule settle = AppRun.settle();

	@Before
	public void setUp() {
		AppRun.server();
	}

	@Test
	public void memberHospitalTabShowsColumnsWhoseArticlesOpenTheirDetail() {
		// Six grid items is the member's full column set.
		GridView grid = columns(hospitalTab(AppRun.member("13800000001")), 6);
		assertEquals(Arrays.asList("产前检查", "专家指导", "医院动态", "孕妇课堂", "专家介绍", "健康宣教"), titles(grid));
		// Grid position 2 is 医院动态, an article column; 3 list items means a header plus two
		// articles.
		Hospital_ErjiActivity news = tap(grid, 2, Hospital_ErjiActivity.class);
		assertEquals("医院动态", title(news));
		ListView list = list(news);
		AppRun.until(() -> list.getCount() == 3);
		assertEquals(Arrays.asList("孕妇学校十二月课程表", "新生儿科开设周末门诊"), titles(list));
		// Position 2 is the second article, and the detail's bar takes that article's title.
		ArticleDetailActivity detail = tap(list, 2, ArticleDetailActivity.class);
		assertEquals("新生儿科开设周末门诊", title(detail));
		assertTrue(page(detail).contains("周六、周日上午开诊"));
	}

	/** Grid flags: 3, 4, 6 articles, 5 experts, 2 guidance, 1 check-ups; the details' titles follow. */
	@Test
	public void eachColumnFlagOpensItsScreen() {
		GridView grid = columns(hospitalTab(AppRun.member("13800000001")), 6);
		// rows counts include the header: 3 waits for two rows, 2 for one.
		assertEquals(Arrays.asList("分娩呼吸法练习", "母乳喂养的正确姿势"), rows(tap(grid, 3, Hospital_ErjiActivity.class), 3));
		assertEquals(Arrays.asList("孕期补钙知多少"), rows(tap(grid, 5, Hospital_ErjiActivity.class), 2));
		assertEquals(Arrays.asList("孕期饮食 李芳"), rows(tap(grid, 1, HospitalExpertGuideActivity.class), 2));

		HospitalDoctorActivity doctors = tap(grid, 4, HospitalDoctorActivity.class);
		assertEquals(Arrays.asList("李芳 主任医师", "王敏 副主任医师", "张晓 主治医师"), rows(doctors, 4));
		// Tapping a doctor opens a detail whose bar shows the column name, not the doctor's name.
		assertEquals("专家介绍", title(tap(list(doctors), 1, ArticleDetailActivity.class)));

		ExamActivity exam = tap(grid, 0, ExamActivity.class);
		ListView checks = exam.findViewById(R.id.listView);
		AppRun.until(() -> checks.getCount() == 4);
		assertEquals("早孕建档检查", titles(checks).get(0));
		// The check-up at position 1 opens a detail barred 体检通知 whose page mentions NT检查.
		ArticleDetailActivity check = tap(checks, 1, ArticleDetailActivity.class);
		assertEquals("体检通知", title(check));
		assertTrue(page(check).contains("NT检查"));
	}

	/** The expert search filters by title as the text changes, and a tap opens the row shown. */
	@Test
	public void expertSearchFiltersByTitle() {
		GridView grid = columns(hospitalTab(AppRun.member("13800000001")), 6);
		HospitalDoctorActivity doctors = tap(grid, 4, HospitalDoctorActivity.class);
		assertEquals(View.VISIBLE, doctors.findViewById(R.id.search).getVisibility());
		// Called only for its wait, so the filter acts on a filled list.
		rows(doctors, 4);
		EditText input = doctors.findViewById(R.id.et_input);
		// Each setText is read back at once, so the filter must apply on the text change itself;
		// 主任 matches 主任医师 and also 副主任医师.
		input.setText("主任");
		assertEquals(Arrays.asList("李芳 主任医师", "王敏 副主任医师"), titles(list(doctors)));
		input.setText("王");
		assertEquals(Arrays.asList("王敏 副主任医师"), titles(list(doctors)));
		assertTrue(page(tap(list(doctors), 1, ArticleDetailActivity.class)).contains("王敏"));
		input.setText("刘");
		// A filter with no match draws no titled rows; clearing it brings back all three doctors.
		assertEquals(new ArrayList<String>(), titles(list(doctors)));
		input.setText("");
		assertEquals(3, titles(list(doctors)).size());
	}

	/** A mother's expert guidance lists the baby entries before her own. */
	@Test
	public void guidanceListsBabyEntriesFirst() {
		// Member 13800000002 has three columns.
		GridView grid = columns(hospitalTab(AppRun.member("13800000002")), 3);
		HospitalExpertGuideActivity guide = tap(grid, 1, HospitalExpertGuideActivity.class);
		// Count 3 is a header plus the two entries, the baby one first.
		assertEquals(Arrays.asList("疫苗提醒 陈静", "产后康复 陈静"), rows(guide, 3));
	}

	@Test
	public void visitorOpensServiceHospitalAndItsColumnLists() {
		MainActivity main = hospitalTab(AppRun.visitor(30));
		main.findViewById(R.id.btn_service_hospital).performClick();
		ServiceHospitalActivity service = AppRun.next(main, ServiceHospitalActivity.class);
		ListView hospitals = service.findViewById(R.id.listView);
		// This list has no header: two items are the two hospitals, and position 1 is the second.
		AppRun.until(() -> hospitals.getCount() == 2);
		assertEquals(Arrays.asList("城东妇幼保健院", "城西人民医院"), titles(hospitals));
		HospitalMainActivity hospital = tap(hospitals, 1, HospitalMainActivity.class);
		assertEquals("城西人民医院", title(hospital));
		View bar = hospital.findViewById(R.id.ll_column_bar);
		// The bar's texts are the column names, two for this hospital.
		AppRun.until(() -> AppRun.texts(bar).size() == 2);
		assertEquals(Arrays.asList("专家团队", "产检须知"), AppRun.texts(bar));
		assertEquals(Arrays.asList("陈静 主任医师"), rows(hospital, 2));
		ArticleDetailActivity doctor = tap(list(hospital), 1, ArticleDetailActivity.class);
		assertEquals("专家介绍", title(doctor));
		assertTrue(page(doctor).contains("擅长产后康复"));
	}

	/** Column bar flags: 1, 2, 4 the article list, 3 the experts; the first column is selected. */
	@Test
	public void columnFlagPicksListFragment() {
		ServiceHospitalActivity service = AppRun.open(ServiceHospitalActivity.class, null);
		ListView hospitals = service.findViewById(R.id.listView);
		AppRun.until(() -> hospitals.getCount() == 2);
		HospitalMainActivity hospital = tap(hospitals, 0, HospitalMainActivity.class);
		View bar = hospital.findViewById(R.id.ll_column_bar);
		AppRun.until(() -> AppRun.texts(bar).size() == 4);
		String[] first = { "孕妇学校十二月课程表", "分娩呼吸法练习", "李芳 主任医师", "孕期补钙知多少" };
		Class<?>[] kinds = { FragmentHospitalErJi.class, FragmentHospitalErJi.class, FragmentHospitalDoctor.class,
				FragmentHospitalErJi.class };
		for (int i = 0; i < 4; i++) {
			// Column 0 is selected on arrival, so only the later columns are tapped.
			View item = columnItem(bar, i);
			if (i > 0) {
				item.performClick();
			}
			String expected = first[i];
			// The wait needs both rows and a matching first title, since the previous column's
			// list can still be showing.
			AppRun.until(() -> list(hospital).getCount() > 1 && expected.equals(titles(list(hospital)).get(0)));
			assertTrue(item.isSelected());
			assertEquals(kinds[i], details(hospital).getClass());
			// (i + 3) % 4 is the previous column (i=0 gives 3, i=1 gives 0), so selecting one must
			// clear the one before.
			assertFalse(columnItem(bar, (i + 3) % 4).isSelected());
		}
	}

	/** 开通服务 on the visitor tab (request 1): returning turns the tab into the member's columns. */
	@Test
	public void dredgeServiceReloadsHospitalTab() {
		MainActivity main = hospitalTab(AppRun.visitor(30));
		TextView dredge = main.findViewById(R.id.details).findViewById(R.id.bar_dredge_service);
		assertEquals(View.VISIBLE, dredge.getVisibility());
		dredge.performClick();
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(1, started.requestCode);
		assertEquals(DredgeServiceActivity.class.getName(), started.intent.getComponent().getClassName());
		// The started intent is built into a real activity so its form can be filled and
		// submitted.
		DredgeServiceActivity dredgeService = AppRun.open(DredgeServiceActivity.class, started.intent);
		((TextView) dredgeService.findViewById(R.id.username)).setText("13900000009");
		((TextView) dredgeService.findViewById(R.id.password)).setText("654321");
		dredgeService.findViewById(R.id.btn_lonin).performClick();
		assertEquals("恭喜妈妈，服务已开通", AppRun.toast());
		assertTrue(dredgeService.isFinishing());
		// Even with RESULT_CANCELED and no data, the tab must swap its details fragment to
		// FragmentHospitalInfo.
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		AppRun.until(() -> details(main) instanceof FragmentHospitalInfo);
		assertEquals("产前检查", titles(columns(main, 6)).get(0));
	}

	/** Offline, each hospital screen closes its loading dialog; the two expert lists say why they stay empty. */
	@Test
	public void offlineScreensCloseTheLoadingDialog() {
		// Signed in as the member without the main screen; every screen gets the same column
		// intent, actid 12 and 专家介绍.
		RecordTest.signIn("13800000001", "123456");
		AppRun.offline(true);
		Intent column = new Intent().putExtra("actid", "12").putExtra("title", "专家介绍");
		Class<?>[] screens = { HospitalDoctorActivity.class, HospitalExpertGuideActivity.class, ExamActivity.class,
				Hospital_ErjiActivity.class, HospitalMainActivity.class };
		for (int i = 0; i < screens.length; i++) {
			ShadowToast.reset();
			AppRun.open(screens[i].asSubclass(Activity.class), column);
			AppRun.idle(0);
			assertFalse(screens[i].getSimpleName(), ShadowDialog.getLatestDialog().isShowing());
			// Only the doctor list and the expert guidance, the first two screens, must toast the
			// network error.
			if (i < 2) {
				assertEquals("网络连接异常请重试!", ShadowToast.getTextOfLatestToast());
			}
		}
	}

	/** Offline, the expert list closes its loading dialog and tells why it stays empty. */
	@Test
	public void offlineExpertListClosesTheDialog() {
		HospitalMainActivity hospital = firstHospital().get();
		AppRun.offline(true);
		// Index 2 on the first hospital's bar is the expert column, FragmentHospitalDoctor.
		columnItem(hospital.findViewById(R.id.ll_column_bar), 2).performClick();
		AppRun.idle(0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("网络连接异常请重试!", ShadowToast.getTextOfLatestToast());
	}

	/** The screen made again by the system (as after a rotation) with an article or expert list shown comes back. */
	@Test
	public void columnListsComeBackWhenRecreated() {
		ActivityController<HospitalMainActivity> controller = firstHospital();
		// Columns 1 and 2 are tried; after each recreate the list must refill with column 0's
		// first article. The bar is looked up on controller.get() because recreate replaces the
		// instance.
		for (int i = 1; i < 3; i++) {
			columnItem(controller.get().findViewById(R.id.ll_column_bar), i).performClick();
			AppRun.idle(10);
			controller.recreate();
			AppRun.until(() -> list(controller.get()).getCount() > 1
					&& "孕妇学校十二月课程表".equals(titles(list(controller.get())).get(0)));
		}
	}

	// ---- helpers ----

	/** The first service hospital, once its column bar and first list have come. */
	private static ActivityController<HospitalMainActivity> firstHospital() {
		ServiceHospitalActivity service = AppRun.open(ServiceHospitalActivity.class, null);
		ListView hospitals = service.findViewById(R.id.listView);
		AppRun.until(() -> hospitals.getCount() == 2);
		// The row is drawn by the adapter, not taken from the list's children. The started intent
		// goes to buildActivity so the returned controller can recreate the screen.
		hospitals.performItemClick(hospitals.getAdapter().getView(0, null, hospitals), 0, 0);
		ActivityController<HospitalMainActivity> controller = Robolectric.buildActivity(HospitalMainActivity.class,
				shadowOf(service).getNextStartedActivity()).setup();
		// listView exists only once a column fragment is attached, so its presence is checked
		// before the count.
		AppRun.until(() -> controller.get().findViewById(R.id.listView) != null && list(controller.get()).getCount() > 1);
		return controller;
	}

	/** Taps the bottom bar's fourth tab. */
	private static MainActivity hospitalTab(MainActivity main) {
		main.findViewById(R.id.btn_item_four).performClick();
		AppRun.idle(100);
		return main;
	}

	/** Waits for the member's hospital tab to show its column grid. */
	private static GridView columns(MainActivity main, int count) {
		// gv_column is null until the member's fragment is shown, hence the null check before the
		// cast.
		AppRun.until(() -> main.findViewById(R.id.gv_column) != null
				&& ((GridView) main.findViewById(R.id.gv_column)).getCount() == count);
		return main.findViewById(R.id.gv_column);
	}

	private static Fragment details(FragmentActivity activity) {
		// The fragment in the details container shows which kind of column is on screen.
		return activity.getSupportFragmentManager().findFragmentById(R.id.details);
	}

	private static View columnItem(View bar, int index) {
		List<View> found = new ArrayList<>();
		collectItems(bar, found);
		return found.get(index);
	}

	private static void collectItems(View view, List<View> out) {
		// Depth-first in child order, stopping at each btn_item, so the indexes follow the bar's
		// layout order.
		if (view.getId() == R.id.btn_item) {
			out.add(view);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectItems(group.getChildAt(i), out);
			}
		}
	}

	private static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.bar_title)).getText().toString();
	}

	/** Waits for the detail's article and returns the HTML that its WebView shows. */
	private static String page(ArticleDetailActivity detail) {
		WebView web = detail.findViewById(R.id.web_view);
		AppRun.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	private static ListView list(Activity activity) {
		return ((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView();
	}

	/** Waits for the screen's list (with its header row) to fill, and returns the rows' first texts. */
	private static List<String> rows(Activity activity, int count) {
		// A count of 0 or less waits for any row beyond the header instead of an exact total.
		AppRun.until(() -> count > 0 ? list(activity).getCount() == count : list(activity).getCount() > 1);
		return titles(list(activity));
	}

	/** The first text of each row, as the adapter draws it (a header row has none). */
	private static List<String> titles(AdapterView<?> view) {
		List<String> out = new ArrayList<>();
		// Rows are drawn with a null convertView, so the list need not be laid out or scrolled.
		// Rows without texts, such as a header, are skipped, so indexes here can differ from
		// adapter positions.
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			List<String> texts = AppRun.texts(view.getAdapter().getView(i, null, view));
			if (!texts.isEmpty()) {
				out.add(texts.get(0));
			}
		}
		return out;
	}

	/** Taps a row as the user does and returns the screen it opens. */
	private static <T extends Activity> T tap(AdapterView<?> view, int position, Class<T> next) {
		// The drawn view and the adapter's id for that position are what the list's item click
		// listener receives.
		view.performItemClick(view.getAdapter().getView(position, null, view), position,
				view.getAdapter().getItemId(position));
		// The list's context is its activity, from which AppRun.next takes the screen just
		// started.
		return AppRun.next((Activity) view.getContext(), next);
	}
}
