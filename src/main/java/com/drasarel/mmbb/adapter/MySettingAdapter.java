/*
 * Builds the settings list with one row per MySettingActivity.OptionItem constant, in declaration
 * order, and reuses recycled rows through ViewHolder tags. Row 0 shows the user's avatar: a
 * role-based default icon first, then, if a photo path is stored, a bitmap that the shared image
 * loader fetches asynchronously. Row 1 shows a switch seeded from the "messageSwitch" preference
 * and passes each toggle to the listener set through setCheckedChangeListener. Every other row
 * shows only its title.
 */
package com.drasarel.mmbb.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasarel.afinal.FinalKits;
import com.drasarel.afinal.util.ImageDisplayer;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.activity.MySettingActivity;
import com.drasarel.mmbb.util.CONST;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import de.ankri.views.Switch;

public class MySettingAdapter extends BaseAdapter {
	private Context mContext;
	private MySettingActivity.OptionItem[] mOptins;
	private boolean isChecked;
	private ImageLoader imageLoader = ImageDisplayer.getImageLoader();
	/**
	 * Avatar resource chosen in getView for row 0. The load callbacks read this field when they
	 * fire, not when they are created.
	 */
	int def;

	/**
	 * Receives switch toggles from row 1. It must be set before the user can toggle that switch,
	 * because the forwarding callback calls it without a null check.
	 */
	private CheckedChangeListener listener;

	public interface CheckedChangeListener {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
	}

	public void setCheckedChangeListener(CheckedChangeListener listener) {
		this.listener = listener;
	}

	public MySettingAdapter(Context context) {
		mContext = context;
		mOptins = MySettingActivity.OptionItem.values();
	}

	@Override
	public int getCount() {
		return mOptins.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.setting_list_view_item, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.title = (TextView) convertView.findViewById(R.id.setting_item_title);
			holder.sw = (Switch) convertView.findViewById(R.id.btn_on_off);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MySettingActivity.OptionItem option = mOptins[position];
		String text = option.getValue();

		// Roles ROLE_BOY and ROLE_GIRL get tab_btn_icon_2, and any other stored role gets
		// tab_btn_icon_1.
		if (position == 0) {
			holder.iv.setVisibility(View.VISIBLE);
			holder.sw.setVisibility(View.GONE);
			if (FinalKits.fetchInt("role_type") == CONST.ROLE_BOY || FinalKits.fetchInt("role_type") == CONST.ROLE_GIRL) {
				def = R.drawable.tab_btn_icon_2;
			} else {
				def = R.drawable.tab_btn_icon_1;
			}
			String path = FinalKits.fetchString("photoPath");
			if (!TextUtils.isEmpty(path)) {
				// Shows the default at once so the row doesn't keep a recycled image while the
				// download runs. A failed load puts the default back.
				holder.iv.setImageResource(def);
				imageLoader.loadImage(CONST.USER_HEAD_IMAGE + path, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						holder.iv.setImageResource(def);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						holder.iv.setImageBitmap(loadedImage);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});
			} else {
				holder.iv.setImageResource(def);
			}
		} else if (position == 1) {
			holder.iv.setVisibility(View.GONE);
			holder.sw.setVisibility(View.VISIBLE);

			// A missing key reads as true, so the switch starts on until the user turns it off.
			SharedPreferences sharedPreferences = mContext.getSharedPreferences("prefs", Context.MODE_PRIVATE);
			boolean isChecked = sharedPreferences.getBoolean("messageSwitch", true);
			// Detach the old listener so setChecked on a recycled view does not fire it
			holder.sw.setOnCheckedChangeListener(null);
			holder.sw.setChecked(isChecked);
			// Attached after setChecked, so only a user toggle reaches the adapter listener, not
			// the state restore above.
			holder.sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					listener.onCheckedChanged(buttonView, isChecked);
				}
			});
		} else {
			// Both widgets are hidden here because a recycled row may come from position 0 or 1
			// with one of them visible.
			holder.iv.setVisibility(View.GONE);
			holder.sw.setVisibility(View.GONE);
		}
		holder.title.setText(text);
		return convertView;
	}

	public static class ViewHolder {
		TextView title;// 菜单文字
		ImageView iv;
		Switch sw;
	}

}
