/*
 * Holds the push-message permission name as one reusable string constant.
 */
package com.fenmebex.ucanlife;

public final class Manifest {
    public final static class permission {
        public final static java.lang.String JPUSH_MESSAGE = "com.fenmebex.ucanlife.permission.JPUSH_MESSAGE";
    }
}
