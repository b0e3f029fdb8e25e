/*
 * Renders a profile list whose titles come from the supplied string array, with fixed roles for
 * rows 0 to 3. Row 0 shows the avatar: a bitmap passed to setHeadBitmap if there is one, otherwise
 * a role-based default followed by an asynchronous load of the stored photo path. Rows 1 and 2
 * show the name and the date. For a logged-in user these come from the stored "user_info" JSON,
 * and for a guest from guest data. Row 3 shows only its title. The isUser flag given at
 * construction decides which stored record is read.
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
import android.widget.TextView;

import com.drasarel.afinal.FinalKits;
import com.drasarel.afinal.util.GsonUtil;
import com.drasarel.afinal.util.ImageDisplayer;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.entity.ArticleResult;
import com.drasarel.mmbb.entity.LoginResult;
import com.drasarel.mmbb.entity.User;
import com.drasarel.mmbb.util.CONST;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public class UserInfoAdapter extends BaseAdapter {
	private Context mContext;
	private String[] arr;
	/**
	 * Set at construction. It chooses between the "user_info" record and guest values for rows 1
	 * and 2.
	 */
	private boolean isUser;
	/**
	 * A newly chosen avatar. When set, it takes priority over the stored photo path the next time
	 * row 0 is bound.
	 */
	private Bitmap bitmap;
	private ImageLoader imageLoader = ImageDisplayer.getImageLoader();
	private int def;

	@SuppressLint("Recycle")
	public UserInfoAdapter(Context context, String[] arr, boolean isUser) {
		mContext = context;
		this.arr = arr;
		this.isUser = isUser;
	}

	public void setHeadBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	public int getCount() {
		return arr.length;
	}

	@Override
	public ArticleResult.Article getItem(int position) {
		// Returns null for every position, so rows are addressed only by their index into arr.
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
			convertView = View.inflate(mContext, R.layout.setting_list_view_item, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.setting_item_title);
			holder.content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.iv = (ImageView) convertView.findViewById(R.id.iv_head);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(arr[position]);
		if (position == 0) {
			holder.content.setVisibility(View.GONE);
			holder.iv.setVisibility(View.VISIBLE);
			// Same rule as the settings list: boy and girl roles get tab_btn_icon_2, and every
			// other role gets tab_btn_icon_1.
			if (FinalKits.fetchInt("role_type") == CONST.ROLE_BOY || FinalKits.fetchInt("role_type") == CONST.ROLE_GIRL) {
				def = R.drawable.tab_btn_icon_2;
			} else {
				def = R.drawable.tab_btn_icon_1;
			}
			if (bitmap != null) {
				holder.iv.setImageBitmap(bitmap);
			} else {
				String path = FinalKits.fetchString("photoPath");
				if (!TextUtils.isEmpty(path)) {
					// Default shown until the download finishes, and restored if it fails.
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
			}
		} else if (position == 3) {
			// Row 3 hides both content and avatar, leaving only its title.
			holder.content.setVisibility(View.GONE);
			holder.iv.setVisibility(View.GONE);
		} else {
			holder.content.setVisibility(View.VISIBLE);
			holder.iv.setVisibility(View.GONE);
			if (position == 1) {
				if (isUser) {
					// Parses the stored JSON on each bind. If getObj returns null, the field is
					// set to empty text.
					User user = GsonUtil.get().fromJson(FinalKits.fetchString("user_info"), LoginResult.class).getObj();
					if (user != null) {
						holder.content.setText(user.getName());
					} else {
						holder.content.setText("");
					}
				} else {
					// Guests get a fixed label instead of a name.
					holder.content.setText("游客");
				}
			} else if (position == 2) {
				if (isUser) {
					User user = GsonUtil.get().fromJson(FinalKits.fetchString("user_info"), LoginResult.class).getObj();
					holder.content.setText(user != null ? user.getDate() : "");
					// Parses the record a second time to read rid. When rid is "0" the row keeps
					// its label from arr; otherwise the label becomes a fixed birth-date title.
					if ("0".equals(GsonUtil.get().fromJson(FinalKits.fetchString("user_info"), LoginResult.class).getRid())) {
						holder.title.setText(arr[position]);
					} else {
						holder.title.setText("出生日期");
					}
				} else {
					// The guest date comes from the separate "visitorInfo" record. A null record
					// or a null obj leaves the field empty.
					LoginResult record = GsonUtil.get().fromJson(FinalKits.fetchString("visitorInfo"), LoginResult.class);
					if (record != null && record.getObj() != null) {
						holder.content.setText(record.getObj().getDate());
					} else {
						holder.content.setText("");
					}
				}
			}
		}
		return convertView;
	}

	class ViewHolder {
		TextView title;// 菜单文字
		TextView content;
		ImageView iv;
	}

}
