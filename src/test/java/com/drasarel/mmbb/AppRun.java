package com.drasarel.mmbb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.drasarel.mmbb.activity.LoginActivity;
import com.drasarel.mmbb.activity.MainActivity;
import com.drasarel.mmbb.activity.SelectTimeActivity;
import com.drasarel.mmbb.activity.UnloginActivity;

import com.drasarel.mmbb.server.HospitalServer;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the app as a user would: the server stand-in, activities as the app opens them, the main looper's clock. */
public final class AppRun {

	private AppRun() {
	}

	/** Starts the server stand-in on the mmbb.host port with its seed state. */
	public static HospitalServer server() {
		HospitalServer server = HospitalServer.start();
		server.reset();
		return server;
	}

	/** After each test, the answers still on their way reach this test's app, not the next test's. */
	public static TestRule settle() {
		return new ExternalResource() {
			@Override
			protected void after() {
				until(HospitalServer.start()::quiet);
				idle(0);
			}
		};
	}

	/** Takes the network away (true) or gives it back (false), as the phone reports it to the app. */
	public static void offline(boolean off) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(off ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Lets time pass on the main looper while background requests finish, until the condition holds. */
	public static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			idle(50);
			pause();
		}
	}

	/** Gives background threads a moment of real time. */
	public static void pause() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** Lets the given time pass on the main looper. */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits for the activity to start another one, then creates and shows it. */
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		until(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (!expected.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("opened " + intent.getComponent().getClassName());
		}
		return open(expected, intent);
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Signs in through LoginActivity as LoginActivity itself does, and returns the main screen it opens. */
	public static MainActivity member(String phone) {
		LoginActivity login = AppRun.open(LoginActivity.class, null);
		((EditText) login.findViewById(R.id.username)).setText(phone);
		((EditText) login.findViewById(R.id.password)).setText("123456");
		login.findViewById(R.id.btn_lonin).performClick();
		return AppRun.next(login, MainActivity.class);
	}

	/** 游客登录 on the signed-out screen, then the last-period date so many days ago. */
	public static MainActivity visitor(int daysAgo) {
		UnloginActivity unlogin = AppRun.open(UnloginActivity.class, null);
		unlogin.findViewById(R.id.btn_visitor_lonin).performClick();
		SelectTimeActivity select = AppRun.next(unlogin, SelectTimeActivity.class);
		LocalDate day = LocalDate.now().minusDays(daysAgo);
		((DatePicker) select.findViewById(R.id.last_menstrual_period_date)).updateDate(day.getYear(),
				day.getMonthValue() - 1, day.getDayOfMonth());
		select.findViewById(R.id.btn_submit).performClick();
		return AppRun.next(select, MainActivity.class);
	}

	/** Waits until a request's answer shows a toast and returns its text. */
	public static String toast() {
		until(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** The texts of the visible TextViews under a view, in order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
