/*
 * Robolectric tests of the personal settings list: its row titles, opening user info, the push
 * switch, clearing the picture cache, the two-step logout, and the about screen with its about and
 * statement rows. Each test signs in through RecordTest.member, opens MySettingActivity and clicks
 * rows by position. Results are read from toasts, from stored FinalKits values, from the push
 * token and from the next started activity.
 */
package com.drasarel.mmbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.drasarel.afinal.FinalKits;
import com.drasarel.afinal.util.ImageDisplayer;
import com.drasarel.mmbb.activity.AboutActivity;
import com.drasarel.mmbb.activity.MySettingActivity;
import com.drasarel.mmbb.activity.MyUserInfoActivity;
import com.drasarel.mmbb.activity.SettingActivity;
import com.drasarel.mmbb.activity.StatementActivity;
import com.drasarel.mmbb.activity.WelcomeActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.android.tpush.XGPushConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** My settings (push switch, cache, about, logout) and the about screen's rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Rule
	public final TestRule settle = AppRun.settle();

	@Test
	public void rowsPushSwitchAndClearCache() throws Exception {
		RecordTest.member("13800000002");
		MySettingActivity settings = AppRun.open(MySettingActivity.class, null);
		ListView list = settings.findViewById(R.id.setting_list_view);
		assertEquals(Arrays.asList("个人中心", "新消息通知", "清理缓存", "关于妈咪贝比", "退出登录"), RecordTest.rows(list));
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals(MyUserInfoActivity.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

		CompoundButton push = list.getChildAt(1).findViewById(R.id.btn_on_off);
		// Push starts out on after sign-in.
		assertTrue(push.isChecked());
		push.performClick();
		assertEquals("关闭消息推送", ShadowToast.getTextOfLatestToast());
		// Turning push off empties the token; because the default passed to fetchBoolean is true,
		// the next check passes only on a stored false.
		assertEquals("", XGPushConfig.getToken(settings));
		assertFalse(FinalKits.fetchBoolean("messageSwitch", true));
		push.performClick();
		assertFalse(XGPushConfig.getToken(settings).isEmpty());
		// The opposite default makes this pass only on a stored true.
		assertTrue(FinalKits.fetchBoolean("messageSwitch", false));

		// Robolectric keeps the image loader's first configuration (an earlier test's storage) across tests;
		// start it again for this test's application, as a fresh process would
		ImageLoader.getInstance().destroy();
		ImageDisplayer.init(RuntimeEnvironment.getApplication());
		File cache = new File(Environment.getExternalStorageDirectory(), "com.mmbb/Cache");
		cache.mkdirs();
		// A 3000-byte file shows as 0.003M.
		Files.write(new File(cache, "picture").toPath(), new byte[3000]);
		assertEquals("清理缓存0.003M", clearCache(list));
		// Clearing leaves the folder empty, so the next clear finds nothing and reports 清理完成.
		assertEquals(0, cache.list().length);
		assertEquals("清理完成", clearCache(list));
		// pictures in a folder inside count as well
		new File(cache, "folder").mkdirs();
		Files.write(new File(cache, "folder/picture").toPath(), new byte[3000]);
		// 3000 bytes one folder down give the same size.
		assertEquals("清理缓存0.003M", clearCache(list));
	}

	@Test
	public void logoutOnceConfirmedClearsStateAndStartsOver() {
		RecordTest.member("13800000001");
		MySettingActivity settings = AppRun.open(MySettingActivity.class, null);
		ListView list = settings.findViewById(R.id.setting_list_view);
		list.performItemClick(list.getChildAt(4), 4, 0);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定退出登录？", shadowOf(confirm).getMessage().toString());
		// Cancel keeps the user signed in.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppRun.idle(10);
		assertFalse(FinalKits.fetchString("user_info").isEmpty());

		list.performItemClick(list.getChildAt(4), 4, 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming clears user_info, the is_login flag and the push token, then finishes the
		// screen and starts WelcomeActivity.
		AppRun.idle(10);
		assertEquals("", FinalKits.fetchString("user_info"));
		assertFalse(FinalKits.fetchBoolean("is_login", false));
		assertEquals("", XGPushConfig.getToken(settings));
		assertTrue(settings.isFinishing());
		AppRun.next(settings, WelcomeActivity.class);
	}

	@Test
	public void aboutOpensSettingWhoseRowsOpenAboutAndStatement() {
		RecordTest.member("13800000001");
		MySettingActivity settings = AppRun.open(MySettingActivity.class, null);
		ListView list = settings.findViewById(R.id.setting_list_view);
		// Row 3 opens SettingActivity, whose own list holds the about and statement rows.
		list.performItemClick(list.getChildAt(3), 3, 0);
		SettingActivity about = AppRun.next(settings, SettingActivity.class);
		ListView rows = about.findViewById(R.id.setting_list_view);
		assertEquals(Arrays.asList("关于我们", "免责声明"), RecordTest.rows(rows));
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		AboutActivity us = AppRun.next(about, AboutActivity.class);
		assertTrue(((TextView) us.findViewById(R.id.about_us)).getText().toString().contains("孕产妇"));
		rows.performItemClick(rows.getChildAt(1), 1, 0);
		StatementActivity statement = AppRun.next(about, StatementActivity.class);
		assertTrue(((TextView) statement.findViewById(R.id.text_view)).getText().toString().contains("最终解释权"));
	}

	/** 清理缓存, then 确定 on the sheet; returns the toast. */
	private static String clearCache(ListView list) {
		list.performItemClick(list.getChildAt(2), 2, 0);
		Dialog sheet = ShadowDialog.getLatestDialog();
		// The sheet's texts in order: title, question, confirm, cancel.
		assertEquals(Arrays.asList("提示", "确定要清理图片缓存吗？", "确定", "取消"), AppRun.texts(sheet.getWindow().getDecorView()));
		// Toasts are cleared first, so the returned toast comes from this click.
		ShadowToast.reset();
		((ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
		return ShadowToast.getTextOfLatestToast();
	}
}
