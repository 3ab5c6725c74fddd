/*
 * Base class for adding a header to a page's LinearLayout from an entity of type T. fillView
 * rejects a null entity or an empty List, stores the entity in mEntity, and passes it to the
 * subclass's getView to build the views.
 */
package com.fenmebex.ucanlife.interfaces;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 添加页面header view 
 */
public abstract class HeaderViewInterface<T> {

	protected Activity mContext;
	protected LayoutInflater mInflate;
	protected T mEntity;
	
	public HeaderViewInterface(Activity context) {
		this.mContext = context;
		this.mInflate = LayoutInflater.from(context);
	}
	
	protected abstract void getView(T entity,LinearLayout headerView);
	
	public boolean fillView(T entity,LinearLayout headerView) {
		if(entity == null) {
			return false;
		} else {
			if(entity instanceof List) {
				List<?> listEntity = (List<?>) entity;
				if(listEntity.size() == 0) {
					return false;
				}
			}
			mEntity = entity;
			getView(entity, headerView);
			return true;
		}
	}
}
