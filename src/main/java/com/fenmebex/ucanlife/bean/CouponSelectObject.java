package com.fenmebex.ucanlife.bean;

import com.fenmebex.ucanlife.net.BaseResult;

/**
 * 领取优惠券 (receiveCouPon) 的返回, 只看 result。
 */
public class CouponSelectObject extends BaseResult {
}
