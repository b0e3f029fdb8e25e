/*
 * Renders a record timeline in which each entry is either a content line or a date marker, chosen
 * by the record's flag. For flag 0, getView shows the title text with the record_content
 * background. For any other flag it shows the time block with the record_time background, and
 * hides the other view. Rows are inflated once and reused through a ViewHolder kept in the tag.
 */
package com.drasarel.mmbb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasarel.mmbb.R;
import com.drasarel.mmbb.entity.MyRecord;

import java.util.List;

public class MyRecordAdapter extends BaseAdapter {
	private Context context;
	private List<MyRecord> list;

	public MyRecordAdapter(List<MyRecord> list, Context context) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the timeline shows no rows.
		return list == null ? 0 : list.size();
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
			convertView = View.inflate(context, R.layout.my_record_list_view_item, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_empty);
			holder.tvRecordTime = (TextView) convertView.findViewById(R.id.tv_record_time);
			holder.tvRecordTitle = (TextView) convertView.findViewById(R.id.tv_record_title);
			holder.rlRecordTime = (RelativeLayout) convertView.findViewById(R.id.rl_record_time);
			holder.rl_flag = (TextView) convertView.findViewById(R.id.rl_flag);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MyRecord myRecord = list.get(position);

		// Flag 0 shows the content text, and any other value, such as 1 or -1, shows the date
		// block instead.
		if (myRecord.getFlag() == 0) {
			holder.rlRecordTime.setVisibility(View.GONE);
			holder.tvRecordTitle.setVisibility(View.VISIBLE);
			holder.tvRecordTitle.setText(myRecord.getContent());
			// rl_flag serves only as a marker whose background switches between the content and
			// time drawables.
			holder.rl_flag.setBackgroundResource(R.drawable.record_content);
		} else {
			holder.rlRecordTime.setVisibility(View.VISIBLE);
			holder.tvRecordTitle.setVisibility(View.GONE);
			holder.tvRecordTime.setText(myRecord.getDate());
			holder.rl_flag.setBackgroundResource(R.drawable.record_time);
		}

		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		RelativeLayout rlRecordTime;
		TextView tvRecordTime;
		TextView tvRecordTitle;
		TextView rl_flag;
	}
}
