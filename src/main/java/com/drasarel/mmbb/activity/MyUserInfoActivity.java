/*
 * Shows the user's profile rows and handles taps on them. A successful parse of the stored
 * user_info JSON selects the four-row list with the password row; otherwise the three-row visitor
 * list is used. Tapping the photo row starts a photo chooser, and its result path is uploaded with
 * the user id as a multipart post. MyAsyHandler then saves the returned picture name and puts the
 * decoded bitmap into the adapter. Visitors pick a date instead, and the list is refreshed when
 * that screen returns.
 */
package com.drasarel.mmbb.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.drasarel.afinal.FinalKits;
import com.drasarel.afinal.FinalView;
import com.drasarel.afinal.util.GsonUtil;
import com.drasarel.afinal.view.annotation.ViewInject;
import com.drasarel.afinal.view.annotation.event.OnItemClick;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.adapter.UserInfoAdapter;
import com.drasarel.mmbb.entity.LoginResult;
import com.drasarel.mmbb.upload.AsyncHttpClient;
import com.drasarel.mmbb.upload.AsyncHttpResponseHandler;
import com.drasarel.mmbb.upload.RequestParams;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.widget.TopBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class MyUserInfoActivity extends BaseActivity {

	private UserInfoAdapter adapter;
	@ViewInject(R.id.top_bar)
	private TopBar top_bar;

	@ViewInject(R.id.setting_list_view)
	private ListView setting_list_view;
	public static final String PHOTO_PATH = "photoPath";
	/**
	 * Index 3 is only reachable when this array is in use, that is when result is non-null.
	 */
	private String[] userArr = new String[] { "头像", "昵称", "末次月经", "修改密码" };
	private String[] arr = new String[] { "头像", "昵称", "末次月经" };

	private LoginResult result;
	private String userHeadImagePath;
	private Bitmap headBitmap;
	/**
	 * Request code for the photo chooser; the date screen uses 1000 so onActivityResult can tell
	 * them apart.
	 */
	private int CHANGE_PHOTO_FINISH = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_userinfo);
		FinalView.inject(this);
		String user_info = FinalKits.fetchString("user_info");
		// A null result selects the visitor list and disables the photo and date restrictions
		// below.
		result = GsonUtil.get().fromJson(user_info, LoginResult.class);
		if (result != null) {
			adapter = new UserInfoAdapter(this, userArr, true);
		} else {
			adapter = new UserInfoAdapter(this, arr, false);
		}
		setting_list_view.setAdapter(adapter);
		top_bar.invisibleSetButton();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@OnItemClick(R.id.setting_list_view)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions follow the array order, for example 0 is the photo row.
		switch (position) {
		case 0:
			if (result != null) {
				Intent intent = new Intent(this, ChangeHeadPhotoActivity.class);
				startActivityForResult(intent, CHANGE_PHOTO_FINISH);
			} else {
				Toast.makeText(this, "开通服务后可更换头像", Toast.LENGTH_SHORT).show();
			}
			break;
		case 1:
			if (result != null) {
				Toast.makeText(this, "昵称不可修改", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "昵称不可修改", Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			if (result != null) {
				Toast.makeText(this, "请联系服务医院修改", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(this, SelectTimeActivity.class);
				String visitorInfo = FinalKits.fetchString("visitorInfo");
				// This local shadows the field and holds visitor data; its date is passed as the
				// time extra only when the JSON parses.
				LoginResult result = GsonUtil.get().fromJson(visitorInfo,LoginResult.class);
				if (result != null) {
					intent.putExtra("time", result.getObj().getDate());
				}
				startActivityForResult(intent, 1000);
			}
			break;
		case 3:
			startActivity(new Intent(this, EditPasswordActivity.class));
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A photo result other than RESULT_OK fails both conditions, so nothing happens.
		if (requestCode == CHANGE_PHOTO_FINISH && resultCode == RESULT_OK) {
			userHeadImagePath = data.getStringExtra("path");
			if (TextUtils.isEmpty(userHeadImagePath)) {
				return;
			}
			System.out.println("开始上传了、、、、、、、、、、");
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			// result is non-null here because row 0 only starts this request when it was.
			params.put("uid", result.getObj().getId());
			FileInputStream is = null;
			File f = new File(userHeadImagePath);
			// Decoded before the upload and kept in a field so the success handler can show it
			// without reading the file again.
			headBitmap = BitmapFactory.decodeFile(userHeadImagePath);
			try {
				is = new FileInputStream(f);
			} catch (FileNotFoundException e) {
			}
			// If the file cannot be opened, is stays null and no request is sent, with no message
			// to the user.
			if (is != null) {
				params.put("file", is, f.getName());
				client.post(CONST.UP_LOAD_IAMGE, params, new MyAsyHandler());
			}

		} else if (requestCode == 1000) {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	private class MyAsyHandler extends AsyncHttpResponseHandler {
		@Override
		protected void handleFailureMessage(Throwable error, String message) {
			super.handleFailureMessage(error, message);
			Toast.makeText(MyUserInfoActivity.this, "修改失败，请重试",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		protected void handleSuccessMessage(int statusCode, String response) {
			super.handleSuccessMessage(statusCode, response);
			LoginResult result = GsonUtil.get().fromJson(response,
					LoginResult.class);
			// A reply without picname counts as failure and shows the same toast as a network
			// error.
			if (result != null && result.getPicname() != null) {
				Toast.makeText(MyUserInfoActivity.this, "修改成功",
						Toast.LENGTH_SHORT).show();
				// The key matches PHOTO_PATH.
				FinalKits.putString("photoPath", result.getPicname());
				if (headBitmap != null && adapter != null) {
					adapter.setHeadBitmap(headBitmap);
					adapter.notifyDataSetChanged();
				}
				System.out.println("成功了  地址为  = " + response);
			} else {
				Toast.makeText(MyUserInfoActivity.this, "修改失败，请重试",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

}
