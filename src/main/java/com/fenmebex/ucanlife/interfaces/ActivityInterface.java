package com.fenmebex.ucanlife.interfaces;

/**
 * Setup hooks an activity implements for its data, views and listeners.
 */
public interface ActivityInterface {

	/**
	 * initialize data
	 */
	void initData();
	
	/**
	 *  initialize view
	 */
	void initView();
	
	/**
	 *  initialize listener
	 */
	void initListener();
}
