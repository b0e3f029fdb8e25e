/*
 * Lists expert guidance messages. Each row shows the guide's title joined to the expert name, the
 * message content and the sent time. Rows are inflated from the guide layout once and then reused
 * through a ViewHolder in the view tag. The list is read by reference.
 */
package com.drasarel.mmbb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasarel.mmbb.R;
import com.drasarel.mmbb.entity.ExpertGuideResult;

import java.util.List;

public class HospitalGuideAdapter extends BaseAdapter {

	private static Context context;
	private List<ExpertGuideResult.ExpertGuide> articals;

	public HospitalGuideAdapter(Context context, List<ExpertGuideResult.ExpertGuide> articals) {
		HospitalGuideAdapter.context = context;
		this.articals = articals;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return articals == null ? 0 : articals.size();
	}

	@Override
	public Object getItem(int position) {
		return articals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		ViewHolder holder;
		if (converView == null) {
			context = parent.getContext();
			holder = new ViewHolder();
			converView = LayoutInflater.from(context).inflate(R.layout.guide_list_view_detail_item, null);
			holder.title = (TextView) converView.findViewById(R.id.tv_title);
			holder.content = (TextView) converView.findViewById(R.id.tv_content);
			holder.date = (TextView) converView.findViewById(R.id.tv_time);
			converView.setTag(holder);
		} else {
			holder = (ViewHolder) converView.getTag();
		}
		ExpertGuideResult.ExpertGuide item = articals.get(position);
		// A title "Diet" and a name "Expert" become "Diet Expert". String concatenation prints a
		// null field as "null".
		holder.title.setText(item.getTitle() + " " + item.getName());
		holder.content.setText(item.getContent());
		holder.date.setText(item.getSentTime());
		return converView;
	}

	public static class ViewHolder {
		TextView title;
		TextView content;
		TextView date;
	}

}
