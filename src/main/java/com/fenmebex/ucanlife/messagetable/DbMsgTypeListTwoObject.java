/*
 * Mutable row for FinalDb's offer-message table. It has the same columns as the notice table plus
 * state and coupon, so a cached offer remembers whether its coupon was claimed. Fields match the
 * MsgType fields from the server one to one, so a cached row can be rebuilt into a MsgType by
 * copying each value.
 */
package com.fenmebex.ucanlife.messagetable;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;

/**
 * FinalDb 缓存的一条优惠消息 (消息类别 2) 和它的优惠券, id 是自增主键。
 */
public class DbMsgTypeListTwoObject implements Serializable {
    /**
     * FinalDb treats this annotated field as the primary key column named id.
     */
    @Id(column="id")
    private int id;
    private String uuid;
    private String msgType;
    private String msgTitle;
    private String msgContent;
    private String msgPic;
    private String msgFlag;
    private String sendTime;
    private String fcd;
    private String fcu;
    private String tempFeild1;
    /**
     * Set this to "1" once the coupon is claimed, so the cached copy agrees with what the server
     * returns.
     */
    private String state;// "0" 未领取, "1" 已领取
    private String coupon;// coupon_base_uuid
    private String typeId;// 消息类别 id

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * msgType and typeId have setters but no getters, so they are saved but never read back
     * through this class.
     */
    public void setMsgType(String msgType) {
        this.msgType = msgType;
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

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
