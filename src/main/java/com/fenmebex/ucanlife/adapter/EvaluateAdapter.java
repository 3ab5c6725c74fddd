/*
 * Renders service reviews as rows, each with a star rating, a reviewer name, a remark and a date
 * line. The adapter works on the list passed in, and addList appends a further batch to that same
 * list. getView binds each row through a holder cached as the view's tag.
 */
package com.fenmebex.ucanlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.bean.EvaluateObject;

import java.util.List;

/**
 *
 * <p>
 * Title: 服务评论Adapter
 * </p>
 */

public class EvaluateAdapter extends BaseAdapter {
	
	private List<EvaluateObject.Evaluate.Appraise> appraiseList;
	
	private Context context;
	
	/**
	 * 1 shows only the date, and 2 appends the service type name after two spaces. Any other value
	 * leaves the date line unset.
	 */
	private int type;
	
	public EvaluateAdapter(List<EvaluateObject.Evaluate.Appraise> appraiseList, int type,
						   Context context) {
		super();
		this.appraiseList = appraiseList;
		this.type = type;
		this.context = context;
	}
	
	/**
	 * Only appends; the caller must call notifyDataSetChanged before the list shows the new items.
	 */
	public void addList(List<EvaluateObject.Evaluate.Appraise> appraises){
		appraiseList.addAll(appraises);
	}

	@Override
	public int getCount() {
		return appraiseList.size();
	}

	@Override
	public Object getItem(int position) {
		return appraiseList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder viewHolder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.service_and_supplier_item, null);
			viewHolder = new ViewHolder();
			viewHolder.service_and_supplier_ratingbar = (RatingBar) view
					.findViewById(R.id.service_and_supplier_ratingbar);
			viewHolder.service_and_supplier_tv_name = (TextView) view
					.findViewById(R.id.service_and_supplier_tv_name);
			viewHolder.service_and_supplier_tv_context = (TextView) view
					.findViewById(R.id.service_and_supplier_tv_context);
			viewHolder.service_and_supplier_tv_time_and_name = (TextView) view
					.findViewById(R.id.service_and_supplier_tv_time_and_name);
			
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		
		EvaluateObject.Evaluate.Appraise appraise = appraiseList.get(position);
		if (appraise != null) {
			// The name falls back from nickname to a masked phone to blank. The phone has chars 3
			// to 6 replaced, so "13812345678" becomes "138****5678".
			if(appraise.getNickName() != null && !appraise.getNickName().equals("")){
				viewHolder.service_and_supplier_tv_name.setText(appraise.getNickName());
			}else if(appraise.getUserPhone() != null && !appraise.getUserPhone().equals("")){
				String phone = appraise.getUserPhone();
		     	StringBuffer stringBuffer = new StringBuffer(phone);
		     	stringBuffer.replace(3, 7, "****");
				viewHolder.service_and_supplier_tv_name.setText(stringBuffer.toString());
			}else{
				viewHolder.service_and_supplier_tv_name.setText("");
			}
			viewHolder.service_and_supplier_tv_context.setText(appraise.getRemark());
			if(type == 1){
				viewHolder.service_and_supplier_tv_time_and_name.setText(appraise.getFcd());
			}else if(type == 2){
				viewHolder.service_and_supplier_tv_time_and_name.setText(appraise.getFcd() + "  " + appraise.getServiceTypeName());
			}
			// The score must be a numeric string such as "4.5", because Float.parseFloat throws on
			// null or on anything non-numeric.
			String score = appraise.getScore();
			float sc = Float.parseFloat(score);
			viewHolder.service_and_supplier_ratingbar.setRating(sc);
		}
		return view;
	}

	class ViewHolder {
		RatingBar service_and_supplier_ratingbar;
		TextView service_and_supplier_tv_name;
		TextView service_and_supplier_tv_context;
		TextView service_and_supplier_tv_time_and_name;
	}
}
