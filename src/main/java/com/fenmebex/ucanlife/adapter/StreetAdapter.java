/*
 * List adapter that shows the name of each street entry in a row inflated from street_item_view.
 * Rows handed back by the ListView are reused, and only their text is replaced.
 */
package com.fenmebex.ucanlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.bean.StreetBean;

import java.util.List;

/**
 * 街道列表适配器
 */
public class StreetAdapter extends BaseAdapter {

	private Context context;
	private List<StreetBean.Data> list;

	public StreetAdapter(Context context, List<StreetBean.Data> list) {
		this.context = context;
		this.list = list;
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
		// Inflate only when the ListView offers no recycled row. Passing parent with false applies
		// the layout's params without attaching the row, because the ListView attaches it itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.street_item_view, parent, false);
		}
		((TextView) convertView.findViewById(R.id.streetItem)).setText(list.get(position).getName());
		return convertView;
	}
}
