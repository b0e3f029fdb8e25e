/*
 * Fills a list with article rows, each showing a title, a description and a thumbnail loaded from
 * the server. The constructor keeps the given list by reference, and getCount, getItem and getView
 * read it directly. getView inflates a row once, caches its three views in a ViewHolder stored as
 * the view's tag, and reuses that holder whenever the list hands back a recycled row.
 */
package com.drasarel.mmbb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasarel.afinal.util.ImageDisplayer;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.entity.CollectResult;
import com.drasarel.mmbb.util.CONST;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BrowseRecordAdapter extends BaseAdapter {

	private List<CollectResult.Article> mWarns;
	private Context mContext;
	/**
	 * Holds the holder of the row bound most recently; getView reassigns it on every call before
	 * using it.
	 */
	private ViewHolder holder;
	private ImageLoader imageLoader;

	@SuppressLint("Recycle")
	public BrowseRecordAdapter(List<CollectResult.Article> contents) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.browse_record_list_view_detail_item, null);

			holder.item_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.item_title_des = (TextView) convertView.findViewById(R.id.tv_title_des);
			holder.item_image = (ImageView) convertView.findViewById(R.id.iv_title_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.item_title.setText(mWarns.get(position).getTitle());
		holder.item_title_des.setText(mWarns.get(position).getDescription());

		// The address is CONST.HOST_IMAGE with the article's litpic path appended; the loader
		// fetches it asynchronously into the row's image view with the default display options.
		String uri = (CONST.HOST_IMAGE + mWarns.get(position).getLitpic());
		imageLoader.displayImage(uri, holder.item_image,  ImageDisplayer.getDefaultOption());

		return convertView;
	}

	public static class ViewHolder {
		TextView item_title;
		TextView item_title_des;
		ImageView item_image;
	}

}
