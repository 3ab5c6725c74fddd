/*
 * Holds the base address for network calls; it ends in a slash so request paths can be appended.
 */
package com.fenmebex.ucanlife.common;

public class Constant {
    public static final String NETWORKURL = "https://192.168.10.187:8100/1/";
}
