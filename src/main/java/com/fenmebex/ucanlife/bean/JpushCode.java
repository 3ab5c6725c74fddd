package com.fenmebex.ucanlife.bean;

/**
 * 推送接口的返回: ReqSSl 对这个类型不检查 result, 直接解析。
 */
public class JpushCode {
}
