/*
 * Response for the welcome image, a list of entries that each expose only a last-modified date
 * string. Comparing the first entry's date with a stored one can show whether the image changed.
 */
package com.fenmebex.ucanlife.bean;

import com.fenmebex.ucanlife.net.BaseResult;

import java.util.List;

/**
 * 欢迎页图片信息 (GetAppIndexServlet): 第一项的 lmd 是当前图片的日期。
 */
public class NewImage extends BaseResult {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String lmd;// 最后修改日期

        public String getLmd() {
            return lmd;
        }
    }
}
