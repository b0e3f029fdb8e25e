/*
 * Shows article rows as text only. It reuses the browse-record row layout, but gives each new row
 * a selector background and a dark description colour, and it hides the image view. Rows are
 * inflated once and then reused through a ViewHolder kept in the view tag. The adapter reads the
 * list it was given without copying it.
 */
package com.drasarel.mmbb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasarel.mmbb.R;
import com.drasarel.mmbb.entity.HospitalArticleResult;

import java.util.List;

public class ExamAdapter extends BaseAdapter {

	private List<HospitalArticleResult.Article> mWarns;
	private Context mContext;
	private ViewHolder holder;

	@SuppressLint("Recycle")
	public ExamAdapter(List<HospitalArticleResult.Article> contents) {
		mWarns = contents;
	}

	@Override
	public int getCount() {
		return mWarns != null ? mWarns.size() : 0;
	}

	@Override
	public HospitalArticleResult.Article getItem(int position) {
		// Returns null instead of throwing when no list was given or the position is at or past
		// the end.
		return mWarns != null && position < mWarns.size() ? mWarns.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			mContext = parent.getContext();
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.browse_record_list_view_detail_item, null);
			// Background and text colour are applied only at inflation; recycled rows keep them
			// because nothing else in this adapter changes them.
			convertView.setBackgroundResource(R.drawable.list_content_item_bg_selector);
			holder.item_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.item_title_des = (TextView) convertView.findViewById(R.id.tv_title_des);
			holder.item_title_des.setTextColor(Color.parseColor("#333333"));
			holder.item_image = (ImageView) convertView.findViewById(R.id.iv_title_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.item_title.setText(mWarns.get(position).getTitle());
		holder.item_title_des.setText(mWarns.get(position).getDescription());

		// The image slot is hidden on every bind and never filled here, so a row shows only its
		// title and description.
		holder.item_image.setVisibility(View.GONE);

		return convertView;
	}

	public static class ViewHolder {
		TextView item_title;
		TextView item_title_des;
		ImageView item_image;
	}

}
