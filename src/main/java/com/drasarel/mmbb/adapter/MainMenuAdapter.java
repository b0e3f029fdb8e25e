/*
 * Drives the user menu popup: position 0 is a profile header, and positions 1 to 3 are fixed menu
 * entries. getView shows either the header block or the title block of one shared layout. The
 * header reads stored values through FinalKits: the visitor flag, the saved login or visitor JSON,
 * the role type and the photo path. For a logged-in user the day count is formatted by one of two
 * Util date helpers, picked by rid. The head image starts as a default chosen by role and is
 * replaced when the remote photo loads.
 */
package com.drasarel.mmbb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasarel.afinal.FinalKits;
import com.drasarel.afinal.util.GsonUtil;
import com.drasarel.afinal.util.ImageDisplayer;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.entity.ArticleResult;
import com.drasarel.mmbb.entity.LoginResult;
import com.drasarel.mmbb.util.CONST;
import com.drasarel.mmbb.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public class MainMenuAdapter extends BaseAdapter {

	private Context mContext;
	private ImageLoader imageLoader;
	/**
	 * Slot 0 is empty because the header row never shows a title. Entries 1 to 3 are the menu
	 * labels, and the array length sets the row count.
	 */
	private String arr[] = { "", "我的收藏", "我的消息", "我的设置" };
	/**
	 * Default head drawable chosen at the latest header bind; the load-failure callback reads it.
	 */
	private int def;

	@SuppressLint("Recycle")
	public MainMenuAdapter(Context context) {
		mContext = context;
		imageLoader = ImageDisplayer.getImageLoader();
	}

	@Override
	public int getCount() {
		return arr.length;
	}

	@Override
	public ArticleResult.Article getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// There is no holder because one layout carries both row kinds. Every bind sets the
			// visibility of both blocks, so a recycled view of either kind can serve any position.
			convertView = View.inflate(mContext, R.layout.user_info_pupop_item, null);
		}

		if (position == 0) {
			convertView.findViewById(R.id.ll_title).setVisibility(View.GONE);
			convertView.findViewById(R.id.rl_top_layout).setVisibility(View.VISIBLE);
			TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
			TextView tvPhone = (TextView) convertView.findViewById(R.id.tv_phone);
			TextView tvDate = (TextView) convertView.findViewById(R.id.tv_date);
			TextView tvHospital = (TextView) convertView.findViewById(R.id.tv_hospital);
			boolean isVisitor = FinalKits.fetchBoolean("isVisitor", false);
			if (!isVisitor) {
				// This branch expects stored user_info JSON that parses with an obj. daynum is
				// parsed as a decimal int, and a non-numeric value throws NumberFormatException.
				LoginResult loginResult = GsonUtil.get().fromJson(FinalKits.fetchString("user_info"), LoginResult.class);
				tvName.setText(loginResult.getObj().getName());
				tvPhone.setText(loginResult.getObj().getPhone());
				tvHospital.setText(loginResult.getObj().getHosName());
				int dayNum = Integer.parseInt(loginResult.getObj().getDaynum());
				// A rid of "0" selects mmDateString; any other value, null included, selects
				// bbDateString.
				if ("0".equals(loginResult.getRid())) {
					tvDate.setText(Util.mmDateString(dayNum));
				} else {
					tvDate.setText(Util.bbDateString(dayNum));
				}
			} else {
				tvName.setText("游客");
				tvPhone.setVisibility(View.GONE);
				tvHospital.setText("开通服务");
				tvHospital.setVisibility(View.GONE);
				LinearLayout ll = (LinearLayout) convertView.findViewById(R.id.ll_user);
				// Padding values are raw pixels, not dp; in this branch the row keeps only the
				// name and date lines.
				ll.setPadding(0, 10, 0, 0);

				LoginResult result = GsonUtil.get().fromJson(FinalKits.fetchString("visitorInfo"), LoginResult.class);
				// If parsing the stored visitor info gives null, the date line is cleared.
				if (result != null) {
					tvDate.setText(Util.mmDateString(Integer.parseInt(result.getObj().getDaynum())));
				} else {
					tvDate.setText("");
				}

			}

			final ImageView iv = (ImageView) convertView.findViewById(R.id.iv_head);
			// ROLE_BOY and ROLE_GIRL get tab_btn_icon_2, and every other stored value gets
			// tab_btn_icon_1.
			if (FinalKits.fetchInt("role_type") == CONST.ROLE_BOY || FinalKits.fetchInt("role_type") == CONST.ROLE_GIRL) {
				def = R.drawable.tab_btn_icon_2;
			} else {
				def = R.drawable.tab_btn_icon_1;
			}
			String path = FinalKits.fetchString("photoPath");
			if (!TextUtils.isEmpty(path)) {
				// The default is set before the asynchronous load, so a recycled header never
				// shows an earlier image while the photo downloads. The URL is
				// CONST.USER_HEAD_IMAGE plus the stored path.
				iv.setImageResource(def);
				// loadImage does not attach the bitmap to a view, so the listener sets it into iv
				// itself on completion and restores the default on failure.
				imageLoader.loadImage(CONST.USER_HEAD_IMAGE + path, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						iv.setImageResource(def);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						iv.setImageBitmap(loadedImage);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});
			} else {
				iv.setImageResource(def);
			}
		}else{
			convertView.findViewById(R.id.ll_title).setVisibility(View.VISIBLE);
			TextView title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.findViewById(R.id.rl_top_layout).setVisibility(View.GONE);
			title.setVisibility(View.VISIBLE);
			title.setText(arr[position]);
			ImageView iv_menu = (ImageView) convertView.findViewById(R.id.iv_menu);
			// Positions 1, 2 and 3 get the collect, message and setting icons, matching the order
			// of arr.
			if(position==1){
				iv_menu.setImageResource(R.drawable.menu_collect);
			}else if(position==2){
				iv_menu.setImageResource(R.drawable.menu_message);
			}else if(position==3){
				iv_menu.setImageResource(R.drawable.menu_setting);
			}
		}
		return convertView;
	}
	
}
