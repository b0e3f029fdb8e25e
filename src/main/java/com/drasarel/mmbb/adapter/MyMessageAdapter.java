/*
 * Shows the user's messages, each row in one of two forms chosen by the article's flag. Flag 1 is
 * a guidance article with thumbnail, title and description; any other flag is a check notice with
 * its own title and content block. Both forms share one inflated layout, and getView switches the
 * two blocks' visibility and fills only the visible one. It then sets the type label and date,
 * which both forms share. Rows are reused through a ViewHolder in the view tag, and getData
 * exposes the same list the adapter reads.
 */
package com.drasarel.mmbb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasarel.afinal.util.ImageDisplayer;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.entity.CollectResult;
import com.drasarel.mmbb.util.CONST;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyMessageAdapter extends BaseAdapter {

	private List<CollectResult.Article> mWarns;
	private Context mContext;
	private ViewHolder holder;
	private ImageLoader imageLoader;

	@SuppressLint("Recycle")
	public MyMessageAdapter(List<CollectResult.Article> contents) {
		mWarns = contents;
		imageLoader = ImageDisplayer.getImageLoader();
	}

	@Override
	public int getCount() {
		return mWarns != null ? mWarns.size() : 0;
	}

	@Override
	public CollectResult.Article getItem(int position) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.my_message_detail_item, null);

			holder.itemTitle = (TextView) convertView.findViewById(R.id.tv_title);
			holder.itemTitleDes = (TextView) convertView.findViewById(R.id.tv_title_des);
			holder.itemImage = (ImageView) convertView.findViewById(R.id.iv_title_image);

			holder.itemCheckTitle = (TextView) convertView.findViewById(R.id.tv_check_title);
			holder.itemCheckDes = (TextView) convertView.findViewById(R.id.tv_check_content);

			holder.itemDate = (TextView) convertView.findViewById(R.id.tv_date);
			holder.itemType = (TextView) convertView.findViewById(R.id.tv_type);
			holder.llCheck = (LinearLayout) convertView.findViewById(R.id.ll_check);
			holder.llMessage = (LinearLayout) convertView.findViewById(R.id.ll_message);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CollectResult.Article article = mWarns.get(position);
		// With flag 1 the message block is shown and labelled "精华指导"; with flag 0 or 2 the check
		// block is shown and labelled "体检通知".
		if (article.getFlag() == 1) {
			holder.llCheck.setVisibility(View.GONE);
			holder.llMessage.setVisibility(View.VISIBLE);

			holder.itemType.setText("精华指导");
			holder.itemTitle.setText(article.getTitle());
			holder.itemTitleDes.setText(article.getDescription());

			String uri = (CONST.HOST_IMAGE + mWarns.get(position).getLitpic());
			// The thumbnail address is CONST.HOST_IMAGE plus the article's litpic path, loaded
			// asynchronously with the default options.
			imageLoader.displayImage(uri, holder.itemImage, ImageDisplayer.getDefaultOption());
		} else {
			holder.llCheck.setVisibility(View.VISIBLE);
			holder.llMessage.setVisibility(View.GONE);

			holder.itemType.setText("体检通知");
			// The hidden message block keeps whatever text a recycled row held; only its
			// visibility hides it.
			holder.itemCheckTitle.setText(article.getTitle());
			holder.itemCheckDes.setText(article.getDescription());

		}
		// Set outside the branch because both forms show the date.
		holder.itemDate.setText(article.getDate());

		return convertView;
	}

	/**
	 * Returns the live list, not a copy, so changes made through it change what the adapter shows
	 * at its next redraw.
	 */
	public List<CollectResult.Article> getData() {
		return mWarns;
	}

	public static class ViewHolder {
		TextView itemTitle;
		TextView itemTitleDes;
		ImageView itemImage;

		TextView itemCheckTitle;
		TextView itemCheckDes;

		TextView itemDate;
		TextView itemType;
		LinearLayout llCheck;
		LinearLayout llMessage;
	}

}
