/*
 * Hosts four tab fragments under a top bar and a bottom bar, swapping the R.id.details container
 * whenever the bottom bar reports a different index. onCreate asks the bottom bar to select index
 * 0 and publishes this instance through MyApplication.mainActivity. flag remembers the last index
 * shown, so a repeated selection does nothing, and onStart resets it to -1. showDetails re-checks
 * the stored is_login flag and sends the user to LoginActivity when it is false. A second back
 * press within two seconds exits the process, and getDeviceInfo is a static helper that builds a
 * JSON string of device identifiers.
 */
package com.drasarel.mmbb.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.drasarel.afinal.FinalKits;
import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.event.MeunEvent;
import com.drasarel.mmbb.event.UserEvent;
import com.drasarel.mmbb.fragment.FragmentBBTemp;
import com.drasarel.mmbb.fragment.FragmentHospitalInfo;
import com.drasarel.mmbb.fragment.FragmentMMTemp;
import com.drasarel.mmbb.fragment.FragmentVisitorHospitalInfo;
import com.drasarel.mmbb.fragment.FragmentWarn;
import com.drasarel.widget.BottomBar;
import com.drasarel.widget.TopBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 首页
 */
public class MainActivity extends FragmentActivity {

	@ViewInject(R.id.top_bar)
	private TopBar topBar;
	private BottomBar bottomBar; // 底部菜单栏
	/**
	 * Shared day-precision formatter that uses the device's default locale.
	 */
	public static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
			Locale.getDefault());

	/**
	 * Last index shown; onActivityResult reads it to decide whether to rebuild tab 3.
	 */
	private int showIndex;
	/**
	 * -1 matches no tab, so the first selection after onStart is never skipped for any
	 * non-negative index.
	 */
	private int flag = -1;
	/**
	 * Time of the last back press that showed the exit hint; starting at 0 means the first press
	 * always shows it.
	 */
	private long exitTime = 0;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UmengUpdateAgent.update(this);//友盟更新
		setContentView(R.layout.activity_main);
		FinalView.inject(this);
		bottomBar = (BottomBar) findViewById(R.id.ll_bottom_bar);
		bottomBar
				.setOnItemChangedListener(new BottomBar.OnItemChangedListener() {

					@Override
					public void onItemChanged(int index) {
						// Ignores a re-selection of the tab that is already on screen.
						if(flag!=index){
							showDetails(index);
							showIndex = index;
							flag = index;
						}
						
					}
				});
		topBar.setTitle("妈咪贝比");
		topBar.invisibleBackButton();

        bottomBar.setSelectedState(0);
		MyApplication.mainActivity = this;
	}

	public TopBar getTopBar() {
		return topBar;
	}

	public BottomBar getBottomBar() {
		return bottomBar;
	}


	/**
	 * When not logged in, it opens LoginActivity and calls finish(), then still goes on to build
	 * and commit the fragment. For index 3 the visitor flag chooses between the two hospital
	 * fragments. An index outside 0 to 3 keeps whatever fragment is found in the container.
	 */
	private void showDetails(int index) {
		boolean isLogin = FinalKits.fetchBoolean("is_login");
		if (!isLogin) {
			startActivity(new Intent(this, LoginActivity.class));
			this.overridePendingTransition(R.anim.umeng_fb_slide_in_from_right,
					R.anim.umeng_fb_slide_out_from_left);
			finish();
		}
		Fragment details = getSupportFragmentManager().findFragmentById(
				R.id.details);
		switch (index) {
			case 0 :
				details = new FragmentWarn();
				break;
			case 1:
				details = new FragmentMMTemp();
				break;
			case 2:
				details = new FragmentBBTemp();
				break;
			case 3:
				boolean isVisitor = FinalKits.fetchBoolean("isVisitor",false);
				if (isVisitor) {
					details = new FragmentVisitorHospitalInfo();
				} else {
					details = new FragmentHospitalInfo();
				}
				break;
		}
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.replace(R.id.details, details);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		// commitAllowingStateLoss lets the swap go through even after the activity has saved its
		// state, but the change may then be lost on restore.
		ft.commitAllowingStateLoss();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Example: presses at 10,000 ms and 11,500 ms differ by 1,500, which is not above
			// 2000, so the second press exits. A second press at 12,500 ms would instead show the
			// hint again and restart the window.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次将退出应用！",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				System.exit(0);
			}
			// Both branches consume the back key, so the default back behaviour never runs.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	
	/**
	 * Returns JSON with mac and device_id. device_id falls back from the telephony ID to the MAC,
	 * and then to ANDROID_ID, whenever the earlier value is empty. Any exception, such as a
	 * missing permission, is printed and null is returned.
	 */
	public static String getDeviceInfo(Context context) {
		try {
			JSONObject json = new JSONObject();
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String device_id = tm.getDeviceId();
			WifiManager wifi = (WifiManager) context.getSystemService(WIFI_SERVICE);  
			
			String mac = wifi.getConnectionInfo().getMacAddress();  
			
			json.put("mac", mac);
			if( TextUtils.isEmpty(device_id) ){  
				device_id = mac;
	        }
	        if( TextUtils.isEmpty(device_id) ){  
	        	device_id = Settings.Secure.getString( context.getContentResolver(), Settings.Secure.ANDROID_ID);  
	        }			
			json.put("device_id", device_id);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEvent(this, "into_page", "主页");
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Resetting here means that on returning to this activity, the next selected tab is
		// redrawn even if it matches the one shown before.
		flag = -1;
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 接收到来自EventBus的通知
	 */
	public void onEventMainThread(MeunEvent event) {
		switch (event.getState()) {
			default :
				break;
		}
	}

	public void onEventMainThread(UserEvent event) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1 :
				// Request code 1 reloads only when tab 3 is current. The hospital fragment is
				// rebuilt and picks the visitor or member view from the current flag.
				if (showIndex == 3) {
					showDetails(3);
				}
				break;
	
			default :
				break;
		}
	}
	
	
}
