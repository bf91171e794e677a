package com.baidu.tts.init;

import android.content.Context;

public class InitThread extends Thread {

    private Context context;
    private String text;

    public InitThread(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public void run() {
        // The context is held only until this call returns; it is cleared right after so the
        // thread does not keep it alive.
        Initializer.initialize(context,text);
        // drop the context reference once the work is done
        context = null;
    }
}
