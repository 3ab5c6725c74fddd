/*
 * Response of the home recommendations list. Each entry carries a title, an image address and a
 * page address, alongside the BaseResult status.
 */
package com.fenmebex.ucanlife.bean;

import com.fenmebex.ucanlife.net.BaseResult;

import java.util.List;

/**
 * 首页推荐 (getServeCommendXuHuiList): type 0 推荐网页, type 1 推荐服务(title 是服务名称)。
 */
public class RecommendItem extends BaseResult {
    private List<Recommends> data;

    public List<Recommends> getData() {
        return data;
    }

    public static class Recommends {
        private String title;
        private String imgurl;
        private String cmsurl;// 网页地址

        public String getTitle() {
            return title;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getCmsurl() {
            return cmsurl;
        }
    }
}
