/*
 * Common status part that every response type here extends. result and err_str are filled by
 * parsing and only read afterwards, since there are no setters.
 */
package com.fenmebex.ucanlife.net;

import java.io.Serializable;

/**
 * 每个接口返回的公共部分: result "0" 成功, "1" 失败, "2" 需要重新登录; err_str 是失败原因。
 */
public class BaseResult implements Serializable {
    private String result;
    private String err_str;

    public String getResult() {
        return result;
    }

    public String getErr_str() {
        return err_str;
    }
}
