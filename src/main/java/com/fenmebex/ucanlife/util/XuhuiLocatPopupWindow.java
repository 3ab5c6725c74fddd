/*
 * Popup that lists the organization of each given position, at full width and half the screen
 * height. Tapping a row passes its index to the registered LocationSelected callback, if any, and
 * then closes the popup.
 */
package com.fenmebex.ucanlife.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fenmebex.ucanlife.R;
import com.fenmebex.ucanlife.adapter.CommonAdapter;
import com.fenmebex.ucanlife.adapter.ViewHolder;
import com.fenmebex.ucanlife.bean.GetPositionList;

import java.util.List;

/**
 * 地图页"查看"弹出的服务机构列表，点选后通知并关闭
 */
public class XuhuiLocatPopupWindow extends PopupWindow {

	private LocationSelected mLocationSelected;

	public XuhuiLocatPopupWindow(Activity context, List<GetPositionList.PositionInfo> list) {
		super(LayoutInflater.from(context).inflate(R.layout.popup_list, null),
				ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDisplayMetrics().heightPixels / 2, true);
		setOutsideTouchable(true);
		// A background is set so that touches outside can dismiss the popup.
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		ListView listView = (ListView) getContentView().findViewById(R.id.lv_xuhuilocat);
		listView.setAdapter(new CommonAdapter<GetPositionList.PositionInfo>(context, list, R.layout.xhlocat_item) {
			@Override
			public void convert(ViewHolder helper, GetPositionList.PositionInfo item) {
				helper.setText(R.id.tv_xuhuilocaname, item.getOrganization());
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mLocationSelected != null) {
					// position is the row index in the list given to the constructor, so the
					// caller can map it back to its own list.
					mLocationSelected.selected(position);
				}
				dismiss();
			}
		});
	}

	/**
	 * May be set after construction, because the callback is read at click time.
	 */
	public void setOnLocationSelected(LocationSelected locationSelected) {
		mLocationSelected = locationSelected;
	}

	public interface LocationSelected {
		void selected(int position);
	}
}
