/*
 * Adapts a list of hospital articles to rows showing a title, a description and a thumbnail loaded
 * from the image host. getView inflates a row only when none is recycled. It caches the row's
 * three child views in a ViewHolder stored as the row's tag, and refills them for each position.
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
import com.drasarel.mmbb.entity.HospitalArticleResult;
import com.drasarel.mmbb.util.CONST;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 医院二级栏目文章列表：标题、简介和缩略图
 */
public class Hospital_ErjiAdapter extends BaseAdapter {

	private Context mContext;
	private List<HospitalArticleResult.Article> articals;
	/**
	 * Reassigned on every getView call, it holds the current row's holder only during that call.
	 */
	private ViewHolder holder;
	private ImageLoader imageLoader;

	public Hospital_ErjiAdapter(Context context, List<HospitalArticleResult.Article> articals) {
		mContext = context;
		this.articals = articals;
		imageLoader = ImageDisplayer.getImageLoader();
	}

	@Override
	public int getCount() {
		// A null list shows as empty, so the adapter can be built before data arrives; getItem and
		// getView still need a real list.
		return articals == null ? 0 : articals.size();
	}

	@Override
	public HospitalArticleResult.Article getItem(int position) {
		return articals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			// No parent is passed, so the layout parameters on the XML root are not applied.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.browse_record_list_view_detail_item, null);
			holder.item_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.item_title_des = (TextView) convertView.findViewById(R.id.tv_title_des);
			holder.item_image = (ImageView) convertView.findViewById(R.id.iv_title_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HospitalArticleResult.Article item = articals.get(position);
		holder.item_title.setText(item.getTitle());
		holder.item_title_des.setText(item.getDescription());
		// The thumbnail URL is the image host plus litpic; the options cache in memory and on disk
		// and show no placeholders.
		imageLoader.displayImage(CONST.HOST_IMAGE + item.getLitpic(), holder.item_image, ImageDisplayer.getDefaultOption());

		return convertView;
	}

	public static class ViewHolder {
		TextView item_title;
		TextView item_title_des;
		ImageView item_image;
	}

}
