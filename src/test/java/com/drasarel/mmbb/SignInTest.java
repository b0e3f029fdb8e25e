/*
 * Robolectric tests that drive the sign-in, visitor, password-reset and service-opening screens by
 * setting field text and clicking views, then check toasts, the next screen and the values the app
 * saved through FinalKits. setUp takes the server handle before each test. The helpers enter,
 * submitCode, newPassword and pick fill one screen's fields and press its button, so each test
 * reads as a chain of screen actions and assertions. Toasts are cleared before the checked actions
 * so that an assertion sees only the toast of the latest click.
 */
package com.drasarel.mmbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.drasarel.afinal.FinalKits;
import com.drasarel.afinal.util.GsonUtil;
import com.drasarel.mmbb.activity.DredgeServiceActivity;
import com.drasarel.mmbb.activity.EditPasswordActivity;
import com.drasarel.mmbb.activity.EditUserInfoActivity;
import com.drasarel.mmbb.activity.ForgotPasswordActivity;
import com.drasarel.mmbb.activity.InitPasswordActivity;
import com.drasarel.mmbb.activity.LoginActivity;
import com.drasarel.mmbb.activity.MainActivity;
import com.drasarel.mmbb.activity.MyUserInfoActivity;
import com.drasarel.mmbb.activity.SelectTimeActivity;
import com.drasarel.mmbb.activity.UnloginActivity;
import com.drasarel.mmbb.entity.LoginResult;
import com.drasarel.mmbb.entity.User;
import com.drasarel.mmbb.server.HospitalServer;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The signed-out screen, login, forgotten password, the visitor's date, opening the service. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	/**
	 * JUnit applies this rule around each test method of the class.
	 */
	@Rule
	public final TestRule settle = AppRun.settle();

	private HospitalServer server;

	@Before
	public void setUp() {
		// Runs before every test; memberResetsForgottenPassword reads verification codes through
		// this handle.
		server = AppRun.server();
	}

	/** 游客登录 (first without a push token), a new visitor picks her date, the next time she is known. */
	@Test
	public void visitorSignsInAndPicksHerDate() {
		// With the token removed, XGPushConfig.getToken in this setup returns an empty string, and
		// the first visitor click is expected to end in the system-error toast; the second click
		// of the same button is expected to reach the date picker.
		XGPushManager.unregisterPush(RuntimeEnvironment.getApplication());
		UnloginActivity unlogin = AppRun.open(UnloginActivity.class, null);
		unlogin.findViewById(R.id.btn_visitor_lonin).performClick();
		assertEquals("系统异常，请重试!", ShadowToast.getTextOfLatestToast());
		unlogin.findViewById(R.id.btn_visitor_lonin).performClick();
		SelectTimeActivity select = AppRun.next(unlogin, SelectTimeActivity.class);
		String visitorId = FinalKits.fetchString("visitorId");
		// 100 days back, so the server's daynum, the days between that date and today, is 100,
		// which is checked below as the string "100".
		LocalDate day = LocalDate.now().minusDays(100);
		pick(select, day);
		AppRun.next(select, MainActivity.class);
		// stored parses the JSON saved under this key as a LoginResult and returns its obj.
		User visitor = stored("visitorInfo");
		assertEquals(day.toString(), visitor.getDate());
		assertEquals("100", visitor.getDaynum());

		UnloginActivity again = AppRun.open(UnloginActivity.class, null);
		again.findViewById(R.id.btn_visitor_lonin).performClick();
		AppRun.next(again, MainActivity.class);
		assertEquals(visitorId, FinalKits.fetchString("visitorId"));
	}

	/** From the user-info screen: the date row opens the picker for request 1000 and shows the new date. */
	@Test
	public void visitorChangesHerDateFromUserInfo() {
		UnloginActivity unlogin = AppRun.open(UnloginActivity.class, null);
		unlogin.findViewById(R.id.btn_visitor_lonin).performClick();
		AppRun.next(unlogin, SelectTimeActivity.class);
		MyUserInfoActivity info = AppRun.open(MyUserInfoActivity.class, null);
		ListView rows = info.findViewById(R.id.setting_list_view);
		// Position 2 of the settings list is expected to be the date row; the view argument may be
		// null here.
		rows.performItemClick(null, 2, 2);
		// Robolectric records startActivityForResult instead of starting the screen, so the
		// request code is read from that record.
		ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(1000, asked.requestCode);
		// The recorded intent is opened by hand, because Robolectric does not start it.
		SelectTimeActivity select = AppRun.open(SelectTimeActivity.class, asked.intent);
		LocalDate day = LocalDate.now().minusDays(40);
		pick(select, day);
		// Waits until the picker has finished itself after submit, so that its result code has
		// been set.
		AppRun.until(select::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		// The result is delivered with no data intent, so the new date the row shows cannot come
		// from extras of the result.
		shadowOf(info).receiveResult(asked.intent, Activity.RESULT_OK, null);
		AppRun.idle(0);
		assertTrue(AppRun.texts(rows).contains(day.toString()));
		assertEquals(day.toString(), stored("visitorInfo").getDate());
	}

	/** A wrong password gets the server's message; the member signs in and the signed-out screen closes. */
	@Test
	public void memberSignsInFromSignedOutScreen() {
		UnloginActivity unlogin = AppRun.open(UnloginActivity.class, null);
		unlogin.findViewById(R.id.btn_lonin).performClick();
		LoginActivity login = AppRun.next(unlogin, LoginActivity.class);
		// 654321 is not this member's password; the server's own message must appear as the toast.
		enter(login, "13800000002", "654321");
		assertEquals("密码错误", AppRun.toast());
		enter(login, "13800000002", "123456");
		AppRun.next(login, MainActivity.class);
		// Signing in on the login screen is also expected to finish the signed-out screen opened
		// beneath it.
		AppRun.until(unlogin::isFinishing);
		assertEquals("周宁", stored("user_info").getName());
		assertEquals("123456", FinalKits.fetchString("password"));
		assertEquals(2, FinalKits.fetchInt("role_type"));
		assertTrue(FinalKits.fetchBoolean("is_born"));
		// The default is true, so this passes only if the app wrote false under isVisitor.
		assertFalse(FinalKits.fetchBoolean("isVisitor", true));
	}

	/** The login screen's checks: phone given, mobile number format, password given. */
	@Test
	public void loginChecksPhoneAndPassword() {
		LoginActivity login = AppRun.open(LoginActivity.class, null);
		// Each row is phone, password, expected toast. A lone space counts as empty for both
		// fields; 10 and 12 digits fail the length, a number starting 12 and one holding a letter
		// fail the format, and 19900000001 passes the phone checks, so the blank password is what
		// gets reported.
		String[][] cases = { { " ", "123456", "手机号码不能为空！" }, { "1380000000", "123456", "手机号码格式不正确！" },
				{ "138000000011", "123456", "手机号码格式不正确！" }, { "12800000001", "123456", "手机号码格式不正确！" },
				{ "1380000000a", "123456", "手机号码格式不正确！" }, { "19900000001", " ", "密码不能为空！" } };
		for (String[] c : cases) {
			enter(login, c[0], c[1]);
			// The phone is the assertion message, which names the failing row.
			assertEquals(c[0], c[2], ShadowToast.getTextOfLatestToast());
		}
		// No row may pass all the checks and close the screen.
		assertFalse(login.isFinishing());
	}

	/** The forgotten password: code, countdown, wrong and right code, new password, then only the new one signs in. */
	@Test
	public void memberResetsForgottenPassword() {
		LoginActivity login = AppRun.open(LoginActivity.class, null);
		login.findViewById(R.id.forgot_password).performClick();
		ForgotPasswordActivity forgot = AppRun.next(login, ForgotPasswordActivity.class);
		// Submit before any code has been requested.
		forgot.findViewById(R.id.btn_submit).performClick();
		assertEquals("请获取验证码后进行下一步!", ShadowToast.getTextOfLatestToast());
		// Cleared so that the next toast check sees only the toast of the code request.
		ShadowToast.reset();
		((TextView) forgot.findViewById(R.id.et_phone)).setText("13800000001");
		TextView getCode = forgot.findViewById(R.id.btn_get_code);
		getCode.performClick();
		assertEquals("短信发送成功~", AppRun.toast());
		// The countdown starts at 60 s at once; one second later it shows 59 s and the button no
		// longer takes clicks.
		assertEquals("发送验证(60秒)", getCode.getText().toString());
		AppRun.idle(1000);
		assertEquals("发送验证(59秒)", getCode.getText().toString());
		assertFalse(getCode.isClickable());
		// A further 61 s runs past the 60 s countdown, so the label is back and the button is
		// clickable again.
		AppRun.idle(61000);
		assertEquals("重新获取验证码", getCode.getText().toString());
		assertTrue(getCode.isClickable());

		String code = server.lastCode("13800000001");
		ShadowToast.reset();
		submitCode(forgot, "000000".equals(code) ? "111111" : "000000");
		assertEquals("验证码校验失败,请重试!", AppRun.toast());
		submitCode(forgot, code);
		InitPasswordActivity reset = AppRun.next(forgot, InitPasswordActivity.class);
		assertEquals("13800000001", reset.getIntent().getStringExtra("phone"));
		ShadowToast.reset();
		// Six characters including a percent sign; it has to reach the server unchanged for the
		// later sign-in with it to succeed.
		newPassword(reset, "50%off", "50%off");
		assertEquals("修改成功", AppRun.toast());
		assertTrue(reset.isFinishing());

		ShadowToast.reset();
		// The login screen from the start of the test is still open; after the reset the old
		// password must be refused.
		enter(login, "13800000001", "123456");
		assertEquals("密码错误", AppRun.toast());
		enter(login, "13800000001", "50%off");
		AppRun.next(login, MainActivity.class);
	}

	/** The reset screen's checks: given, 6 to 12 characters, both the same; a reset the server did not verify is refused. */
	@Test
	public void resetPasswordChecksLengthAndMatch() {
		// The reset screen is opened directly, with no code check done for this phone.
		Intent intent = new Intent().putExtra("phone", "13800000001");
		InitPasswordActivity reset = AppRun.open(InitPasswordActivity.class, intent);
		// Blank, 5 characters, 13 characters and two different entries must each be stopped on the
		// screen; 12 characters, used below, passes the local checks.
		String[][] cases = { { " ", " ", "新密码不能为空！" }, { "12345", "12345", "密码为6-12位" },
				{ "1234567890123", "1234567890123", "密码为6-12位" }, { "123456", "123457", "两次新密码不一致" } };
		for (String[] c : cases) {
			newPassword(reset, c[0], c[1]);
			assertEquals(c[0], c[2], ShadowToast.getTextOfLatestToast());
		}
		ShadowToast.reset();
		newPassword(reset, "123456789012", "123456789012");
		// Without a successful code check, the server refuses the change even though the input is
		// valid.
		assertEquals("请先验证手机号", AppRun.toast());
	}

	/** A visitor opens the service (top bar 开通服务) with a member's phone and password and becomes that member. */
	@Test
	public void visitorOpensService() {
		UnloginActivity unlogin = AppRun.open(UnloginActivity.class, null);
		unlogin.findViewById(R.id.btn_visitor_lonin).performClick();
		AppRun.next(unlogin, SelectTimeActivity.class);
		DredgeServiceActivity dredge = AppRun.open(DredgeServiceActivity.class, new Intent());
		enter(dredge, "13800000001", "50%off");
		assertEquals("密码错误", AppRun.toast());
		enter(dredge, "13800000001", "123456");
		assertEquals("恭喜妈妈，服务已开通", AppRun.toast());
		assertTrue(dredge.isFinishing());
		assertFalse(FinalKits.fetchBoolean("isVisitor", true));
		assertEquals("林晓", stored("user_info").getName());
		assertEquals("123456", FinalKits.fetchString("password"));
	}

	/** Offline, the request of each sign-in and account screen closes its loading dialog. */
	@Test
	public void offlineRequestsCloseTheLoadingDialog() {
		RecordTest.member("13800000001");
		ForgotPasswordActivity forgot = AppRun.open(ForgotPasswordActivity.class, null);
		((TextView) forgot.findViewById(R.id.et_phone)).setText("13800000001");
		forgot.findViewById(R.id.btn_get_code).performClick();
		assertEquals("短信发送成功~", AppRun.toast());
		// The code was requested while online, so the submit below is the first request made
		// offline.
		AppRun.offline(true);
		submitCode(forgot, "123456");
		assertClosed();
		assertEquals("网络连接异常请重试!", ShadowToast.getTextOfLatestToast());
		UnloginActivity unlogin = AppRun.open(UnloginActivity.class, null);
		unlogin.findViewById(R.id.btn_visitor_lonin).performClick();
		assertClosed();
		// The login and service screens share the username, password and btn_lonin ids, which is
		// why enter serves both.
		enter(AppRun.open(LoginActivity.class, null), "13800000001", "123456");
		assertClosed();
		enter(AppRun.open(DredgeServiceActivity.class, new Intent()), "13800000001", "123456");
		assertClosed();
		EditPasswordActivity password = AppRun.open(EditPasswordActivity.class, null);
		((TextView) password.findViewById(R.id.password_old)).setText("123456");
		((TextView) password.findViewById(R.id.password_new)).setText("654321");
		((TextView) password.findViewById(R.id.password_again)).setText("654321");
		password.findViewById(R.id.password_submit).performClick();
		assertClosed();
		AppRun.open(EditUserInfoActivity.class, null).findViewById(R.id.info_submit).performClick();
		assertClosed();
	}

	/**
	 * Only the most recent dialog is checked, so a request that opened no dialog would be judged
	 * by an earlier one.
	 */
	private static void assertClosed() {
		AppRun.idle(0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	private static void enter(Activity screen, String phone, String password) {
		// Cleared first so that the toast checked after this call comes from this click.
		ShadowToast.reset();
		((TextView) screen.findViewById(R.id.username)).setText(phone);
		((TextView) screen.findViewById(R.id.password)).setText(password);
		screen.findViewById(R.id.btn_lonin).performClick();
	}

	private static void submitCode(ForgotPasswordActivity forgot, String code) {
		((TextView) forgot.findViewById(R.id.et_code)).setText(code);
		forgot.findViewById(R.id.btn_submit).performClick();
	}

	private static void newPassword(InitPasswordActivity reset, String password, String again) {
		((TextView) reset.findViewById(R.id.password_new)).setText(password);
		((TextView) reset.findViewById(R.id.password_again)).setText(again);
		reset.findViewById(R.id.btn_save).performClick();
	}

	private static void pick(SelectTimeActivity select, LocalDate day) {
		DatePicker picker = select.findViewById(R.id.last_menstrual_period_date);
		// DatePicker months count from 0, so March, month value 3, is passed as 2.
		picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
		select.findViewById(R.id.btn_submit).performClick();
	}

	private static User stored(String key) {
		return GsonUtil.get().fromJson(FinalKits.fetchString(key), LoginResult.class).getObj();
	}
}
