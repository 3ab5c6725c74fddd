/*
 * Response of the message-detail call. data holds one message's title, creation time, body text
 * and picture, alongside the BaseResult status.
 */
package com.fenmebex.ucanlife.bean;

import com.fenmebex.ucanlife.net.BaseResult;

/**
 * 消息详情 (getMsgInfoDetail)。
 */
public class GetDetailObject extends BaseResult {
    /**
     * A single object rather than a list, unlike the message-list responses.
     */
    private DetailOne data;

    public DetailOne getData() {
        return data;
    }

    public static class DetailOne {
        private String msgTitle;
        private String fcd;// 创建时间
        private String msgContent;
        private String msgPic;

        public String getMsgTitle() {
            return msgTitle;
        }

        public String getFcd() {
            return fcd;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public String getMsgPic() {
            return msgPic;
        }
    }
}
