/*
 * Response of the banner call. It holds a list of slides, each with a title, the image to show and
 * the page to open when tapped, alongside the BaseResult status.
 */
package com.fenmebex.ucanlife.bean;

import com.fenmebex.ucanlife.net.BaseResult;

import java.util.List;

/**
 * 首页轮播图 (getBanner)。
 */
public class BannerInfo extends BaseResult {
    private List<Banner> data;

    public List<Banner> getData() {
        return data;
    }

    public static class Banner {
        private String title;
        private String imgUrl;// 图片地址
        private String linkUrl;// 点击打开的网页

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
