/*
 * Collects feedback text and submits it together with the logged-in operator's details; it can
 * also open a records screen or close via back. Submission runs only when the trimmed text is
 * non-empty. upto builds the request from the login info, DES-encrypting every value except
 * CompCode. On success it returns RESULT_OK to the caller and closes.
 */
package com.brarilin.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;

import java.util.HashMap;

public class JianyiActivity extends BaseActivity {
	EditText et_leirong;
	TextView tv_back;
	TextView tv_title;
	TextView tv_jilu;
	Button button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jianyi);
		tv_back = (TextView) findViewById(R.id.tv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("意见反馈");
		et_leirong = (EditText) findViewById(R.id.et_leirong);
		button = (Button) findViewById(R.id.bt_tijiao);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Input made only of whitespace counts as empty and is not submitted.
				if (!TextUtils.isEmpty(et_leirong.getText().toString().trim())) {
					upto();
				} else
					showMsg("请输入反馈意见");
			}
		});
		tv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				JianyiActivity.this.finish();
			}
		});
		tv_jilu = (TextView) findViewById(R.id.tv_jilu);
		tv_jilu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens YijianActivity without expecting a result.
				startActivity(new Intent(JianyiActivity.this, YijianActivity.class));
			}
		});
	}

	// 提交意见反馈
	private void upto() {
		showProgress();

		HashMap<String, String> param = new HashMap<String, String>();
		// Login info is read without a null check, so this relies on a login having been set.
		param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode()); // 商户
		param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName())); // 用户
		param.put("onLineUserKey", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getOnLineUserKey()));
		param.put("OperatorName", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getMasterName())); // 操作员姓名
		param.put("OperatorPhone", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getMobile())); // 操作员电话
		param.put("Context", DESEncryption.encrypt(et_leirong.getText().toString().trim())); // 反馈内容
		param.put("ShopName", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopName()));
		param.put("ShopId", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
		// Title is always sent as an encrypted empty string.
		param.put("Title", DESEncryption.encrypt(""));
		SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.AddFeedback, param, new SmartCallback<Result>() {

			@Override
			public void onSuccess(int statusCode, Result result) {
				// The result is set before finish so that the caller's onActivityResult receives
				// RESULT_OK. On failure the screen stays open with the text kept, so the user can
				// submit again.
				setResult(Activity.RESULT_OK);
				dismissProgress();
				showMsg("意见提交成功");
				finish();
			}

			@Override
			public void onFailure(int statusCode, String message) {
				dismissProgress();
				showMsg(message);
			}
		}, Result.class);

	}
}
