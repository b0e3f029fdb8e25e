/*
 * Lists doctors built from article entries; each row shows the title as the name, the description,
 * and a head photo loaded from the server. setData swaps the backing list; a BaseAdapter redraws
 * only after notifyDataSetChanged, which setData does not call. Rows are inflated once and then
 * reused through the ViewHolder kept in the view tag.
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

public class HospitalDoctorAdapter extends BaseAdapter {

	private static Context context;
	private List<HospitalArticleResult.Article> articals;
	private ViewHolder holder;
	private ImageLoader imageLoader;

	public HospitalDoctorAdapter(Context context, List<HospitalArticleResult.Article> articals) {
		HospitalDoctorAdapter.context = context;
		this.articals = articals;
		imageLoader = ImageDisplayer.getImageLoader();
	}

	/**
	 * Replaces the reference only; the list is not copied and no change notification is sent.
	 */
	public void setData(List<HospitalArticleResult.Article> list) {
		this.articals = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before data arrives.
		return articals == null ? 0 : articals.size();
	}

	@Override
	public Object getItem(int position) {
		return articals.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		if (converView == null) {
			context = parent.getContext();
			holder = new ViewHolder();
			converView = LayoutInflater.from(context).inflate(R.layout.doctor_list_view_detail_item, null);
			holder.doctorName = (TextView) converView.findViewById(R.id.tv_title);
			holder.doctorDes = (TextView) converView.findViewById(R.id.tv_title_des);
			holder.doactorHead = (ImageView) converView.findViewById(R.id.iv_title_image);
			converView.setTag(holder);
		} else {
			holder = (ViewHolder) converView.getTag();
		}
		HospitalArticleResult.Article item = articals.get(position);
		holder.doctorName.setText(item.getTitle());
		holder.doctorDes.setText(item.getDescription());

		String imageUrl = item.getLitpic();
		// Visibility is set back on at every bind, so the head image shows in each row whatever
		// state the view was in before.
		holder.doactorHead.setVisibility(View.VISIBLE);
		// The URL is CONST.HOST_IMAGE plus the item's litpic path, and getDefaultOption receives
		// the doctor_def drawable.
		imageLoader.displayImage(CONST.HOST_IMAGE + imageUrl, holder.doactorHead, ImageDisplayer.getDefaultOption(R.drawable.doctor_def));

		return converView;
	}

	public static class ViewHolder {
		TextView doctorName;
		TextView doctorDes;
		ImageView doactorHead;
	}

}
