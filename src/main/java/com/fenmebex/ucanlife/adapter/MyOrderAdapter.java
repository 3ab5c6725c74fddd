/*
 * Renders the user's orders as list rows. Each row shows the order number with a category label
 * and icon, the service name, its requirements, the reserved time, the coupon, the paid amount,
 * the payment time and the current progress. getView inflates order_item once per recycled view
 * and caches its children in a ViewHolder tag. It then fills them from the Services entry at that
 * position.
 */
package com.fenmebex.ucanlife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.bean.ServiceInfo;

import java.util.List;

/**
 * 
 * <p>Title: 我的订单Adapter</p>
 */

public class MyOrderAdapter extends BaseAdapter {
	
	private Context context;
	
	/**
	 * Held as passed in; getCount reads it with no null check, so it must be non-null.
	 */
	private List<ServiceInfo.Services> serviceInfoList;
	
	
	public MyOrderAdapter(List<ServiceInfo.Services> serviceInfoList, Context context) {
		super();
		this.serviceInfoList = serviceInfoList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return serviceInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return serviceInfoList.get(position);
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
			view = LayoutInflater.from(context).inflate(R.layout.order_item, null);
			viewHolder = new ViewHolder();
			viewHolder.order_item_tv_order_id = (TextView) view.findViewById(R.id.order_item_tv_order_id);
			viewHolder.order_item_tv_service_process = (TextView) view.findViewById(R.id.order_item_tv_service_process);
			viewHolder.order_item_tv_service_context = (TextView) view.findViewById(R.id.order_item_tv_service_context);
			viewHolder.order_item_tv_service_requirment = (TextView) view.findViewById(R.id.order_item_tv_service_requirment);
			viewHolder.order_item_tv_service_time = (TextView) view.findViewById(R.id.order_item_tv_service_time);
			viewHolder.order_item_tv_coupon = (TextView) view.findViewById(R.id.order_item_tv_coupon);
			viewHolder.order_item_iv_icon = (ImageView) view.findViewById(R.id.order_item_iv_icon);
			viewHolder.order_money = (TextView) view.findViewById(R.id.order_item_tv_money);
			viewHolder.order_pay_time = (TextView) view.findViewById(R.id.order_item_tv_time);
			view.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) view.getTag();
		}
		
		if(serviceInfoList != null && serviceInfoList.size() > 0){
			ServiceInfo.Services services = serviceInfoList.get(position);
			if(services != null){
				
				// For a non-null entry, every view is set on each bind in both branches, so a
				// recycled row never shows the previous order's values.
				viewHolder.order_item_tv_service_context.setText("服务内容：" + services.getName());
				viewHolder.order_item_tv_service_requirment.setText("服务需求：" + services.getDescription());
				viewHolder.order_item_tv_service_time.setText("服务时间：" + services.getReserveDate());
				// The type label and icon need a non-empty service_type; without one the row shows
				// the bare order number and no icon. Coupon, amount and payment time are always set.
				String serviceType = services.getService_type();
				if(serviceType != null && !serviceType.equals("")){
					// Only an exact "生活便民" gets that label and the live_convinence icon. Every
					// other non-empty type, whatever its name, is shown as "健康医疗" with the health
					// icon.
					if(serviceType.equals("生活便民")){
						viewHolder.order_item_tv_order_id.setText("生活便民：" + services.getOrder_no());
						viewHolder.order_item_iv_icon.setImageResource(R.drawable.live_convinence);
					}else{
						viewHolder.order_item_tv_order_id.setText("健康医疗：" + services.getOrder_no());
						viewHolder.order_item_iv_icon.setImageResource(R.drawable.health);
					}
				}else{
					viewHolder.order_item_tv_order_id.setText(services.getOrder_no());
					viewHolder.order_item_iv_icon.setImageDrawable(null);
				}
					
					// A null or empty coupon shows "优惠券：无" and keeps the line visible.
					if(services.getCouponName() != null && !services.getCouponName().equals("")){
						viewHolder.order_item_tv_coupon.setText("优惠券：" + services.getCouponName());
					}else{
						viewHolder.order_item_tv_coupon.setText("优惠券：无");
					}
					// Amount and payment time are hidden, not blanked, when missing, so unpaid
					// orders show no empty labels. For example, pay_amount "30" shows "服务金额：30元".
					if(services.getPay_amount() != null && !services.getPay_amount().equals("")){
						viewHolder.order_money.setVisibility(View.VISIBLE);
						viewHolder.order_money.setText("服务金额：" + services.getPay_amount() + "元");
					}else{
						viewHolder.order_money.setVisibility(View.GONE);
					}
					if(services.getGmt_payment() != null && !services.getGmt_payment().equals("")){
						viewHolder.order_pay_time.setVisibility(View.VISIBLE);
						viewHolder.order_pay_time.setText("付款时间：" + services.getGmt_payment());
					}else{
						viewHolder.order_pay_time.setVisibility(View.GONE);
					}
				
				// Progress shows the operation of the first status entry only, and no operation when
				// the list is null or empty.
				List<ServiceInfo.StatusList> statusLists = services.getStatusList();
				if(statusLists != null && statusLists.size() > 0){
					viewHolder.order_item_tv_service_process.setText("服务进度：" + statusLists.get(0).getOperation());
				}else{
					viewHolder.order_item_tv_service_process.setText("服务进度：");
				}
			}
		}
		
		return view;
	}

	class ViewHolder {
		TextView order_item_tv_order_id;
		TextView order_item_tv_service_process;
		TextView order_item_tv_service_context;
		TextView order_item_tv_service_requirment;
		TextView order_item_tv_service_time;
		TextView order_item_tv_coupon;
		ImageView order_item_iv_icon;
		TextView order_money;
		TextView order_pay_time;
	}
}
