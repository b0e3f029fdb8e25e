/*
 * Lists the display text of each SettingActivity.OptionItem constant, in declaration order, as one
 * title row per constant with no per-row state.
 */
package com.drasarel.mmbb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasarel.mmbb.R;
import com.drasarel.mmbb.activity.SettingActivity;

public class SettingAdapter extends BaseAdapter {
	private Context mContext;
	private SettingActivity.OptionItem[] mOptins;
	/**
	 * Holds the holder from the latest getView call. It is reassigned on every call and only
	 * meaningful during that call.
	 */
	private ViewHolder holder;

	@SuppressLint("Recycle")
	public SettingAdapter(Context context) {
		mContext = context;
		mOptins = SettingActivity.OptionItem.values();
	}

	@Override
	public int getCount() {
		// The row count is fixed at construction, because values() is read once.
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
		// Inflates menu_list_view_item only for a new row. Recycled rows reuse the TextView found
		// earlier through the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.menu_list_view_item, null);
			holder.warn_item_title = (TextView) convertView.findViewById(R.id.warn_item_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SettingActivity.OptionItem option = mOptins[position];
		String text = option.getValue();
		holder.warn_item_title.setText(text);
		return convertView;
	}

	public static class ViewHolder {
		TextView warn_item_title;
	}

}
