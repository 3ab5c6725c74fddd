/*
 * Immutable pair of a label and an int icon for one list row, both fixed in the constructor.
 */
package com.fenmebex.ucanlife.bean;

/**
 * 列表中的一行: 文字和图标。
 */
public class AccountItem {
    private String text;
    private int icon;

    public AccountItem(String text, int icon) {
        this.text = text;
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public int getIcon() {
        return icon;
    }
}
