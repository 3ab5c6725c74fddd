/*
 * Response of one message category's list. data wraps msg, the list of MsgType entries. Each entry
 * carries the notice fields plus the claim state and coupon id used by offer messages. The nested
 * classes are inner, not static, so each MsgType is bound to a MsgTypeList instance and each
 * MsgTypeList to an outer object. Creating one needs that enclosing instance, and serializing one
 * also writes the enclosing chain, which is why all three levels implement Serializable.
 */
package com.fenmebex.ucanlife.bean;

import com.fenmebex.ucanlife.net.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * 某一类别的消息列表 (getMsgInfoList)。内部类不是 static 的: 缓存的消息用
 * x.new MsgTypeList() / msgTypeList.new MsgType() 重建, 所以外层也都是 Serializable。
 */
public class GetMsgTypeListObject extends BaseResult {
    private MsgTypeList data;

    public MsgTypeList getData() {
        return data;
    }

    /**
     * An inner class: build it with outer.new MsgTypeList(). A plain new from outside the outer
     * class does not compile.
     */
    public class MsgTypeList implements Serializable {
        private List<MsgType> msg;

        public List<MsgType> getMsg() {
            return msg;
        }

        /**
         * Also inner: create it with list.new MsgType(). MsgTypeList must stay Serializable, or
         * serializing a MsgType fails on its hidden reference to the enclosing list.
         */
        public class MsgType implements Serializable {
            private String uuid;
            private String msgType;// 类别: "1" 公告, "2" 优惠
            private String msgTitle;
            private String msgContent;
            private String msgPic;
            private String msgFlag;
            private String sendTime;
            private String fcd;// 创建时间
            private String fcu;// 创建人
            private String tempFeild1;
            /**
             * Compare this string with equals. Its values are meaningful for offer messages.
             */
            private String state;// 优惠消息: "0" 未领取, "1" 已领取
            private String coupon;// 优惠消息的 coupon_base_uuid

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getMsgType() {
                return msgType;
            }

            public String getMsgTitle() {
                return msgTitle;
            }

            public void setMsgTitle(String msgTitle) {
                this.msgTitle = msgTitle;
            }

            public String getMsgContent() {
                return msgContent;
            }

            public void setMsgContent(String msgContent) {
                this.msgContent = msgContent;
            }

            public String getMsgPic() {
                return msgPic;
            }

            public void setMsgPic(String msgPic) {
                this.msgPic = msgPic;
            }

            public String getMsgFlag() {
                return msgFlag;
            }

            public void setMsgFlag(String msgFlag) {
                this.msgFlag = msgFlag;
            }

            public String getSendTime() {
                return sendTime;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }

            public String getFcd() {
                return fcd;
            }

            public void setFcd(String fcd) {
                this.fcd = fcd;
            }

            public String getFcu() {
                return fcu;
            }

            public void setFcu(String fcu) {
                this.fcu = fcu;
            }

            public String getTempFeild1() {
                return tempFeild1;
            }

            public void setTempFeild1(String tempFeild1) {
                this.tempFeild1 = tempFeild1;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getCoupon() {
                return coupon;
            }

            public void setCoupon(String coupon) {
                this.coupon = coupon;
            }
        }
    }
}
