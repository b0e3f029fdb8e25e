package com.drasarel.mmbb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.drasarel.afinal.FinalKits;
import com.drasarel.mmbb.activity.ChangeHeadPhotoActivity;
import com.drasarel.mmbb.activity.EditPasswordActivity;
import com.drasarel.mmbb.activity.EditUserInfoActivity;
import com.drasarel.mmbb.activity.MainActivity;
import com.drasarel.mmbb.activity.MyUserInfoActivity;
import com.drasarel.mmbb.activity.WelcomeActivity;
import com.drasarel.mmbb.util.CONST;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** The user-info screen, the head photo, the visitor's date, the password and the name. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	@Rule
	public final TestRule settle = AppRun.settle();

	@Test
	public void memberPicksHeadPhotoWhichIsUploadedAndShown() throws Exception {
		RecordTest.member("13800000001");
		MyUserInfoActivity info = AppRun.open(MyUserInfoActivity.class, null);
		ListView list = info.findViewById(R.id.setting_list_view);
		// Each row's texts are joined by |, so 昵称|林晓 is one row; a member has the extra 修改密码 row.
		assertEquals(Arrays.asList("头像", "昵称|林晓", "末次月经|" + LocalDate.now().minusDays(100), "修改密码"),
				RecordTest.rows(list));
		list.performItemClick(list.getChildAt(0), 0, 0);
		ShadowActivity.IntentForResult change = shadowOf(info).getNextStartedActivityForResult();
		// The head photo screen is opened by hand with the intent that the info screen started for
		// a result.
		ChangeHeadPhotoActivity photo = AppRun.open(ChangeHeadPhotoActivity.class, change.intent);
		photo.findViewById(R.id.ib_change_photo_fromalbum).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(photo).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
		// A 20 by 30 PNG written to the app's files dir is the picked image, and its width of 20
		// is what the later checks look for.
		ImageIO.write(new BufferedImage(20, 30, BufferedImage.TYPE_INT_RGB), "png", picked);
		shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		assertTrue(photo.isFinishing());

		// Hands the photo screen's result code and intent back to the info screen, which then
		// uploads the picture.
		shadowOf(info).receiveResult(change.intent, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
		assertEquals("修改成功", AppRun.toast());
		String picname = FinalKits.fetchString("photoPath");
		// The file name stored under photoPath fetches the same bytes back from the server.
		assertArrayEquals(Files.readAllBytes(picked.toPath()), RecordTest.call(CONST.USER_HEAD_IMAGE + picname));
		// A width of 20 means that row 0 now shows the picked bitmap.
		assertEquals(20, width(((ImageView) list.getChildAt(0).findViewById(R.id.iv_head)).getDrawable()));

		// the top bar's user menu loads the new head from the server
		MainActivity main = AppRun.open(MainActivity.class, null);
		main.findViewById(R.id.bar_user_info_menu).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView rows = menu.getContentView().findViewById(R.id.title_list);
		// Polls until the menu's first row shows a bitmap 20 wide; width() gives -1 for any other
		// drawable, so the wait goes on until that bitmap is loaded.
		AppRun.until(() -> rows.getChildAt(0) != null
				&& width(((ImageView) rows.getChildAt(0).findViewById(R.id.iv_head)).getDrawable()) == 20);
	}

	@Test
	public void visitorCannotChangeHead() {
		RecordTest.visitor();
		MyUserInfoActivity info = AppRun.open(MyUserInfoActivity.class, null);
		ListView list = info.findViewById(R.id.setting_list_view);
		// A visitor gets three rows, with no 修改密码, and the date that RecordTest.visitor picked 30
		// days back.
		assertEquals(Arrays.asList("头像", "昵称|游客", "末次月经|" + LocalDate.now().minusDays(30)), RecordTest.rows(list));
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("开通服务后可更换头像", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void passwordChecksThenChangeOnServer() {
		RecordTest.member("13800000001");
		MyUserInfoActivity info = AppRun.open(MyUserInfoActivity.class, null);
		ListView list = info.findViewById(R.id.setting_list_view);
		// Row 2, the last-period date, only shows a toast for a member.
		list.performItemClick(list.getChildAt(2), 2, 0);
		assertEquals("请联系服务医院修改", ShadowToast.getTextOfLatestToast());
		list.performItemClick(list.getChildAt(3), 3, 0);
		EditPasswordActivity edit = AppRun.next(info, EditPasswordActivity.class);
		// Each entry is old, new, again and the expected toast: empty old, blank new, 5 and 13
		// characters, then a mismatch.
		String[][] checks = { { "", "", "", "原密码不能为空" }, { "123456", " ", "", "新密码不能为空！" },
				{ "123456", "12345", "12345", "密码不能小于6位！" }, { "123456", "1234567890123", "1234567890123", "密码不能大于12位！" },
				{ "123456", "654321", "654320", "两次新密码不一致" } };
		for (String[] c : checks) {
			assertEquals(c[3], submitPassword(edit, c[0], c[1], c[2]));
		}
		// Clearing toasts makes submitPassword wait for the server's answer instead of reading the
		// previous check's toast.
		ShadowToast.reset();
		assertEquals("原密码错误", submitPassword(edit, "111111", "654321", "654321"));
		ShadowToast.reset();
		// A new password containing % checks that it reaches the server and storage unchanged.
		submitPassword(edit, "123456", "50%off", "50%off");
		assertEquals("修改成功", AppRun.toast());
		assertTrue(edit.isFinishing());
		assertEquals("50%off", FinalKits.fetchString("password"));
		// With the new password stored, the welcome screen goes on to the main screen.
		AppRun.next(AppRun.open(WelcomeActivity.class, null), MainActivity.class);

		// After all stored state is cleared, signing in with the new password shows that the
		// server kept it.
		FinalKits.clearShared();
		RecordTest.signIn("13800000001", "50%off");
		assertTrue(FinalKits.fetchString("user_info").contains("林晓"));
	}

	@Test
	public void nameChecksThenChangeOnServerAndStored() {
		RecordTest.member("13800000001");
		EditUserInfoActivity edit = AppRun.open(EditUserInfoActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), EditUserInfoActivity.class));
		EditText name = edit.findViewById(R.id.info_name);
		assertEquals("林晓", name.getText().toString());
		// A single space counts as empty.
		name.setText(" ");
		edit.findViewById(R.id.info_submit).performClick();
		assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
		// Nine characters, one over the limit of 8.
		name.setText("一二三四五六七八九");
		edit.findViewById(R.id.info_submit).performClick();
		assertEquals("姓名不能超过8字", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// A space inside a name is accepted.
		name.setText("Lily Lin");
		edit.findViewById(R.id.info_submit).performClick();
		assertEquals("修改成功", AppRun.toast());
		assertTrue(edit.isFinishing());
		assertTrue(FinalKits.fetchString("user_info").contains("\"name\":\"Lily Lin\""));
		// A fresh login on the server returns the new name, so it was saved there as well as
		// locally.
		assertTrue(new String(RecordTest.call(CONST.LOGIN + "phone=13800000001&password=123456&token=t"),
				java.nio.charset.StandardCharsets.UTF_8).contains("\"name\":\"Lily Lin\""));
	}

	/** Fills the three fields, submits and returns the toast shown (waiting for the server's when there is none yet). */
	private static String submitPassword(EditPasswordActivity edit, String old, String pw, String again) {
		((EditText) edit.findViewById(R.id.password_old)).setText(old);
		((EditText) edit.findViewById(R.id.password_new)).setText(pw);
		((EditText) edit.findViewById(R.id.password_again)).setText(again);
		edit.findViewById(R.id.password_submit).performClick();
		return AppRun.toast();
	}

	private static int width(Drawable d) {
		// Returns -1 for anything that is not a bitmap, so width checks fail until a bitmap is
		// shown.
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
	}
}
