package com.fenmebex.ucanlife;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
