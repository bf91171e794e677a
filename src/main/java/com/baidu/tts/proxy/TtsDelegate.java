/*
 * Forwards each ITts method it implements to a shared TtsEngine, passing arguments and return
 * values through unchanged, so subclasses only add behaviour on top of the engine. The listener,
 * context, mode, authorization and parameter state all live in the engine, not in the delegate.
 */
package com.baidu.tts.proxy;

import android.content.Context;

import com.baidu.tts.aop.tts.ITts;
import com.baidu.tts.aop.ttslistener.TtsListener;
import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.constants.ParamKey;
import com.baidu.tts.constants.TtsMode;
import com.baidu.tts.params.TtsParams;

public abstract class TtsDelegate implements ITts {


    /**
     * Set once by the constructor and used directly by subclasses; delegates built on the same
     * engine therefore see each other's settings.
     */
    protected TtsEngine engine;

    public TtsDelegate(TtsEngine engine) {
        this.engine = engine;
    }

    @Override
    public void setTtsListener(TtsListener ttsListener) {
        engine.setTtsListener(ttsListener);

    }

    @Override
    public TtsListener getTtsListener() {
        return engine.getTtsListener();
    }

    @Override
    public void setContext(Context context) {
        engine.setContext(context);
    }


    @Override
    public void setMode(TtsMode mode) {
        engine.setMode(mode);

    }

    @Override
    public TtsMode getMode() {
        return engine.getMode();
    }


    @Override
    public AuthInfo auth(TtsMode mode) {
        return engine.auth(mode);
    }

    @Override
    public int setParam(ParamKey key, String value) {
        return engine.setParam(key,value);
    }

    @Override
    public TtsParams getTtsParams() {
        return engine.getTtsParams();
    }

    /**
     * 将相关的类挂到engine上。由engine协调
     */
    public void attach(TtsDelegate proxy) {
        engine.attach(proxy);
    }
}
