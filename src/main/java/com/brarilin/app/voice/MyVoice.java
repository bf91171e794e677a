/*
 * Builds the text-to-speech setup from the fields below and passes it to AutoCheck. initialTts
 * reads getParams at that moment, wraps mainHandler in a UiMessageListener and builds an
 * InitConfig from appId, appKey, secretKey and ttsMode. A Handler created on the calling thread
 * then receives AutoCheck's results. Subclasses supply the credentials, parameters and
 * mainHandler, and mainHandler must be set before initialTts runs.
 */
package com.brarilin.app.voice;

import android.os.Handler;
import android.os.Message;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.voice.control.InitConfig;
import com.brarilin.app.voice.control.MySyntherizer;
import com.brarilin.app.voice.listener.UiMessageListener;
import com.brarilin.app.voice.util.AutoCheck;

import java.util.HashMap;
import java.util.Map;

/**
 * 百度voice
 */
public class MyVoice {
	private static final String TAG = "SynthActivity";

	protected String appId = "YOUR_APP_ID";

	protected String appKey = "YOUR_APP_KEY";

	protected String secretKey = "YOUR_SECRET_KEY";
	protected TtsMode ttsMode = TtsMode.ONLINE;

	// 离线发音选择
	protected String offlineVoice = "M";

	// 主控制类，所有合成控制方法从这个类开始
	protected MySyntherizer synthesizer;

	/**
	 * Handed to UiMessageListener inside initialTts, so it must be assigned before that call or
	 * the listener gets null.
	 */
	protected Handler mainHandler;
	
	
	protected static String DESC = "请先看完说明。之后点击“合成并播放”按钮即可正常测试。\n"
			+ "测试离线合成功能需要首次联网。\n" + "纯在线请修改代码里ttsMode为TtsMode.ONLINE， 没有纯离线。\n"
			+ "本Demo的默认参数设置为wifi情况下在线合成, 其它网络（包括4G）使用离线合成。 在线普通女声发音，离线男声发音.\n"
			+ "合成可以多次调用，SDK内部有缓存队列，会依次完成。\n" + "\n";

	/**
	 *  在合成前可以修改参数设置
	 *
	 * @return 合成参数Map
	 */
	protected Map<String, String> getParams() {
		// The base version returns an empty map; subclasses override it to add synthesis
		// parameters.
		Map<String, String> params = new HashMap<String, String>();
		return params;
	}

	protected void initialTts() {
		LoggerProxy.printable(true); // 日志打印在logcat中
		SpeechSynthesizerListener listener = new UiMessageListener(mainHandler); // 日志信息打印到控制台

		// Parameters are read once here, so later changes to getParams have no effect on this
		// InitConfig.
		Map<String, String> params = getParams();

		// appId appKey secretKey 网站上您申请的应用获取。
		InitConfig initConfig = new InitConfig(appId, appKey, secretKey, ttsMode, params, listener);

		// The no-argument Handler binds to the calling thread's Looper, so initialTts must run on
		// a thread that has one, such as the main thread.
		AutoCheck.getInstance(NaKeApplication.getApplicationContext()).check(initConfig, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Messages with any other what value are ignored; for 100 the obj field is cast to
				// AutoCheck.
				if (msg.what == 100) {
					AutoCheck autoCheck = (AutoCheck) msg.obj;
					// The lock is taken on the AutoCheck object carried in the message itself.
					synchronized (autoCheck) {
						autoCheck.obtainDebugMessage();
					}
				}
			}

		});
	}
	
}
