/*
 * One received push notice. content can be read back, but meid can only be set, since there is no
 * getter for it.
 */
package com.fenmebex.ucanlife.bean;

/**
 * 收到的一条推送通知。
 */
public class Push {
    private String meid;
    private String content;

    public void setMeid(String meid) {
        this.meid = meid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
