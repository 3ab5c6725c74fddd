/*
 * Single callback through which VolleyReqManage delivers every request outcome as a VolleyBean.
 */
package com.fenmebex.ucanlife.volley;

public interface VolleyInterface {
	void gainData(VolleyBean httpBean);

}
