/*
 * Draws an order's status history as a timeline. Each row shows one StatusList entry's time and
 * operation, an optional detail button with a servicer or supplier icon, and a vertical connector
 * line. The detail button opens ServicerAndSupplierActivity with an id and type chosen by the same
 * tests that pick the icon, so the two branch sets must change together. Rows are inflated fresh
 * on each call, measured to size the connector, and the last row drops its connectors.
 */
package com.fenmebex.ucanlife.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.bean.ServiceInfo;
import com.fenmebex.ucanlife.ui.ServicerAndSupplierActivity;

import java.util.List;

public class ServiceProcessAdapter extends BaseAdapter {

    private List<ServiceInfo.StatusList> statusLists;
    private Context context;

    public ServiceProcessAdapter(List<ServiceInfo.StatusList> statusLists, Context context) {
        this.statusLists = statusLists;
        this.context = context;
    }

    @Override
    public int getCount() {
        return statusLists.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getItemId, this returns the entry itself.
        return statusLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // Inflated without a parent and without reusing convertView, so the layout params set
        // below are the only ones the row container and connector end up with.
        View view = LayoutInflater.from(context).inflate(R.layout.service_schedule_select_item, null);

        TextView time = (TextView) view.findViewById(R.id.service_schedule_select_item_tv_time);
        RelativeLayout rly = (RelativeLayout) view.findViewById(R.id.service_rly_scheu);
        TextView status = (TextView) view.findViewById(R.id.service_schedule_select_item_tv_context);
        TextView detail = (TextView) view.findViewById(R.id.service_schedule_select_item_tv_detail);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.service_schedule_select_item_iv_icon);
        TextView line = (TextView) view.findViewById(R.id.service_schedule_select_item_line);
        View line_two = view.findViewById(R.id.service_schedule_select_item_line_two);
        if (statusLists != null && statusLists.size() > 0) {
            final ServiceInfo.StatusList statusList = statusLists.get(position);
            if (statusList != null) {
                time.setText(statusList.getOrderTime());
                status.setText(statusList.getOperation());
                // These six status codes hide the detail button whatever ids are present.
                // getOrderStatus must not be null here, because equals is called on it.
                if (statusList.getOrderStatus().equals("8") || statusList.getOrderStatus().equals("18") || statusList.getOrderStatus().equals("12") || statusList.getOrderStatus().equals("7") || statusList.getOrderStatus().equals("19") || statusList.getOrderStatus().equals("13")) {
                    detail.setVisibility(View.GONE);
                } else if (statusList.getServiceUserId() != null && !statusList.getServiceUserId().equals("") && !statusList.getOrderStatus().equals("3")) {
                    Drawable nav_up = context.getResources().getDrawable(R.drawable.servicer_icon);
                    // 这一步必须要做,否则不会显示.
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    // setCompoundDrawables uses the bounds set above and places the icon in the
                    // top slot, above the button text.
                    detail.setCompoundDrawables(null, nav_up, null, null);
                } else if (statusList.getSupplierId() != null && !statusList.getSupplierId().equals("")) {
                    Drawable nav_up = context.getResources().getDrawable(R.drawable.supplier_icon);
                    // 这一步必须要做,否则不会显示.
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    detail.setCompoundDrawables(null, nav_up, null, null);
                } else {
                    detail.setVisibility(View.GONE);
                }
            }
            // Passing 0 for both specs means MeasureSpec UNSPECIFIED, so the measured height is
            // the row's natural content height.
            view.measure(0, 0);
            int mHeight = view.getMeasuredHeight();
            // On API 23 and up, both the row container and the connector get the measured height
            // plus 100, with a 45 px top margin; below 23 only the connector is set, to the
            // measured height with a 30 px top margin. For example, a measured height of 120 gives
            // 220 on API 23 and up, and 120 below it.
            if (Build.VERSION.SDK_INT >= 23) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mHeight + 100);
                rly.setLayoutParams(layoutParams);
                // The connector is a 2 px wide column offset 15 px from the left.
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(2, mHeight + 100);
                layoutParams1.setMargins(15, 45, 0, 0);
                line.setLayoutParams(layoutParams1);
            } else {
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(2, mHeight);
                layoutParams1.setMargins(15, 30, 0, 0);
                line.setLayoutParams(layoutParams1);
            }
            line.setBackgroundColor(context.getResources().getColor(R.color.gray));
            // The last entry hides both connectors so the timeline stops at the final row.
            if (position == statusLists.size() - 1) {
                line.setVisibility(View.GONE);
                line_two.setVisibility(View.GONE);
            }
            // The listener is attached even when the button is hidden; it can only fire while the
            // button is visible.
            detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ServicerAndSupplierActivity.class);
                    String id;
                    // These tests repeat the icon choice: type "1" carries the servicer id and
                    // type "2" the supplier id.
                    if (statusList.getServiceUserId() != null && !statusList.getServiceUserId().equals("") && !statusList.getOrderStatus().equals("3")) {
                        id = statusList.getServiceUserId();
                        intent.putExtra("id", id);
                        intent.putExtra("type", "1");
                    } else if (statusList.getSupplierId() != null && !statusList.getSupplierId().equals("")) {
                        id = statusList.getSupplierId();
                        intent.putExtra("id", id);
                        intent.putExtra("type", "2");
                    }
                    context.startActivity(intent);
                }
            });
        }

        return view;
    }
}
