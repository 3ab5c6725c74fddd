/*
 * Holds one row of per-user message counters for local storage: a phone string, an integer id and
 * seven int counters. Each field is read and written through its own plain getter and setter, with
 * no checks or side effects. The class-level Table annotation names the table, and the Id
 * annotation on id marks its key column. Serializable lets the whole object go through Java
 * serialization as one value.
 */
package com.fenmebex.ucanlife.messagetable;

import com.ab.db.orm.annotation.Table;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;

@Table(name = "MessageCountObject")
public class MessageCountObject implements Serializable {
    private String userPhone;
    /**
     * Key column, named "id" in the table.
     */
    @Id(column="id")
    private int id;
    /**
     * Each counter starts at zero, so a freshly built object reads as all zeros until a setter is
     * called. Nothing here rejects negative values.
     */
    private int messageCount = 0;//消息
    private int messageCount1 = 0;//养卡
    private int messageCount2 = 0;//监护人历史信息
    private int messageCount3 = 0;//监护人新信息
    private int messageCount4 = 0;//监护人消息
    private int messageCount5 = 0;//消息左边遮罩
    private int messageCount6 = 0;//养友助手

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getMessageCount1() {
        return messageCount1;
    }

    public void setMessageCount1(int messageCount1) {
        this.messageCount1 = messageCount1;
    }

    public int getMessageCount2() {
        return messageCount2;
    }

    public void setMessageCount2(int messageCount2) {
        this.messageCount2 = messageCount2;
    }

    public int getMessageCount3() {
        return messageCount3;
    }

    public void setMessageCount3(int messageCount3) {
        this.messageCount3 = messageCount3;
    }

    public int getMessageCount4() {
        return messageCount4;
    }

    public void setMessageCount4(int messageCount4) {
        this.messageCount4 = messageCount4;
    }

    public int getMessageCount5() {
        return messageCount5;
    }

    public void setMessageCount5(int messageCount5) {
        this.messageCount5 = messageCount5;
    }

    public int getMessageCount6() {
        return messageCount6;
    }

    public void setMessageCount6(int messageCount6) {
        this.messageCount6 = messageCount6;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
