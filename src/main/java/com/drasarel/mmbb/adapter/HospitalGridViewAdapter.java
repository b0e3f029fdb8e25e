/*
 * Builds the hospital channel grid, where each cell shows a channel name and an icon chosen by the
 * channel's flag string. The constructor fills the flag-to-drawable table once, and getView looks
 * up each cell's flag in it. Cells are inflated from the column layout once and then reused
 * through a ViewHolder kept in the tag. The message count badge is hidden on every bind.
 */
package com.drasarel.mmbb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasarel.mmbb.R;
import com.drasarel.mmbb.entity.HospitalInfoReuslt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 栏目
 * 
 */
public class HospitalGridViewAdapter extends BaseAdapter {

	private List<HospitalInfoReuslt.HospitalInfoChannel> list;
	private Context context;
	/**
	 * Keys are the flag strings "1" to "6". Lookup is by exact string, so a flag such as "01" or "
	 * 1" finds no icon.
	 */
	private Map<String, Integer> drawables = new HashMap<String, Integer>();

	public HospitalGridViewAdapter(List<HospitalInfoReuslt.HospitalInfoChannel> list, Context context) {
		this.list = list;
		this.context = context;
		initDrawables();
	}

	/**
	 * Has to run before any getView lookup, and the constructor calls it for that reason.
	 */
	private void initDrawables() {
		drawables.put("1", R.drawable.tab_exam_flag);
		drawables.put("2", R.drawable.tab_expert_flag);
		drawables.put("3", R.drawable.tab_hosiptal_flag);
		drawables.put("4", R.drawable.tab_desk_flag_);
		drawables.put("5", R.drawable.tab_doctor_flag);
		drawables.put("6", R.drawable.tab_service_flag);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.a_column_grid_view_item, null);
			holder = new ViewHolder();
			holder.column = (TextView) convertView.findViewById(R.id.tv_column);
			holder.image = (ImageView) convertView.findViewById(R.id.iv_column);
			holder.message = (TextView) convertView.findViewById(R.id.tv_message_num);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Runs on every bind, recycled cells included, so no cell shows a message count.
		holder.message.setVisibility(View.GONE);
		HospitalInfoReuslt.HospitalInfoChannel hic = list.get(position);
		holder.column.setText(hic.getName());
		Integer img = drawables.get(hic.getFlag());
		// With an unknown flag the cell shows no icon, as when it was inflated, not the icon of the
		// channel it showed before.
		if (img != null) {
			holder.image.setImageResource(img);
		} else {
			holder.image.setImageDrawable(null);
		}
		return convertView;
	}

	class ViewHolder {
		TextView column;
		ImageView image;
		TextView message;
	}

}
