/*
 * Holds one lazily created SmartRecord, built with the application context on first request.
 */
package com.brarilin.app.database;

import android.content.Context;

import com.brarilin.app.manager.NaKeApplication;

public class SmartRecord {

    private static SmartRecord instance = null;
    private SmartRecord(Context context) {
    }
    public synchronized static SmartRecord getInstance(){
        if (instance == null) {
            NaKeApplication.getInstance();
            instance = new SmartRecord(NaKeApplication.getApplicationContext());
        }
        return instance;
    }

    /**
     * Clearing the instance makes the next getInstance call construct a fresh one.
     */
    public synchronized static void reset() {
        instance = null;
    }

}
