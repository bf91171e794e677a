package com.brarilin.app.callback;

import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.okgo.callback.AbsCallback;
import com.brarilin.app.okgo.convert.StringConvert;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 返回字符串的回调
 */
public abstract class StringFormCallback extends AbsCallback<String> {

    @Override
    public String convertSuccess(Response response) throws Exception {
        return StringConvert.create().convertSuccess(response);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        LogUtils.e("StringFormCallback", "请求失败: " + call.request().url() + " " + e);
    }
}
