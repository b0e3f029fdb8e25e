/*
 * Shows a list of articles. Each row has the article's title, its description, and a thumbnail
 * whose URL is CONST.HOST_IMAGE followed by the article's litpic value. Thumbnails are bound
 * through the shared image loader's displayImage with ImageDisplayer's default display options.
 */
package com.drasarel.mmbb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasarel.afinal.util.ImageDisplayer;
import com.drasarel.mmbb.R;
import com.drasarel.mmbb.entity.ArticleResult;
import com.drasarel.mmbb.util.CONST;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class WarnDetailAdapterTemp extends BaseAdapter {

	private Context mContext;
	/**
	 * Holds the holder from the latest getView call only, and is reassigned on every call.
	 */
	private ViewHolder holder;
	private List<ArticleResult.Article> mWarns;
	/**
	 * Shared loader from ImageDisplayer, fetched once in the constructor.
	 */
	private ImageLoader imageLoader;

	public WarnDetailAdapterTemp(List<ArticleResult.Article> contents) {
		mWarns = contents;
		imageLoader = ImageDisplayer.getImageLoader();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no row is requested.
		return mWarns != null ? mWarns.size() : 0;
	}

	@Override
	public ArticleResult.Article getItem(int position) {
		// Returns null for a null list or a position at or past the end, instead of throwing.
		return mWarns != null && position < mWarns.size() ? mWarns.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The context is taken from the parent on first inflation, because the constructor
			// receives none.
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

		String uri = CONST.HOST_IMAGE+mWarns.get(position).getLitpic();
		// displayImage ties the load to this row's ImageView, so the bitmap goes straight into the
		// view rather than through a callback.
		imageLoader.displayImage(uri, holder.item_image, ImageDisplayer.getDefaultOption());
		return convertView;
	}

	public static class ViewHolder {
		TextView item_title;
		TextView item_title_des;
		ImageView item_image;

	}

}
