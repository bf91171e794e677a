/*
 * Exposes one custom permission name as a string constant.
 */
package com.brarilin.app;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.brarilin.app.permission.JPUSH_MESSAGE";
    }
}
