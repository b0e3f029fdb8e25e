/*
 * Shows each hospital in the supplied list as one text row with its name, and inflates
 * hospital_service_child_item only when no recycled view is given.
 */
package com.drasarel.mmbb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drasarel.mmbb.R;
import com.drasarel.mmbb.entity.ServiceHospitalReuslt;

import java.util.List;

public class ServiceHospitalAdapter extends BaseAdapter {

	private Context context;
	private List<ServiceHospitalReuslt.ServiceHospital> generals;

	public ServiceHospitalAdapter(Context context, List<ServiceHospitalReuslt.ServiceHospital> generals) {
		this.context = context;
		this.generals = generals;
	}

	/**
	 * Only swaps the reference. getCount and getView read the new list the next time they are
	 * called.
	 */
	public void setData(List<ServiceHospitalReuslt.ServiceHospital> list) {
		this.generals = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be built before any data arrives.
		return generals != null ? generals.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null, and getView reads the hospital at a position straight from the list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.hospital_service_child_item, null);
			holder.hospital = (TextView) convertView.findViewById(R.id.tv_hospital);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.hospital.setText(generals.get(position).getName());

		return convertView;
	}

	class ViewHolder {
		TextView hospital;
	}
}
