/*
 * Full-screen popup that sets a new password for the given phone number. The back icon and the
 * back text both close it. The next button requires the trimmed password to be at least 6
 * characters and to match the confirmation, then calls ChangePass. ChangePass DES-encrypts the
 * phone number and password, posts them and shows a progress indicator until the reply arrives.
 * Success shows a toast and closes the popup, while failure shows the server's message and leaves
 * the popup open for another try.
 */
package com.brarilin.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.common.util.UIUtils;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.Result;
import com.brarilin.app.manager.BaseActivity;

import java.util.HashMap;

public class ChangePassPopWindow extends PopupWindow {
	private View view;
	private  Context mContext;
	ImageView iv_back;
	TextView tv_back;
	EditText et_pass;
	EditText et_pass2;
	TextView tv_next;

	public ChangePassPopWindow(final Context context,final String phoneNum) {
		super(context);
		mContext=context;
		((BaseActivity)mContext).hideKeyboard();
		this.view = UIUtils.inflate(R.layout.pass_item);

		et_pass= (EditText) view.findViewById(R.id.et_pass);
		et_pass2= (EditText) view.findViewById(R.id.et_pass2);
		tv_back = (TextView) view.findViewById(R.id.tv_back);
		tv_next = (TextView) view.findViewById(R.id.tv_next);
		iv_back= (ImageView) view.findViewById(R.id.iv_back);
		
		
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);

		setFocusable(true);

		ColorDrawable dw = new ColorDrawable(0x80000000);
		setBackgroundDrawable(dw);

		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popDismiss();
			}
		});
		tv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popDismiss();
			}
		});
		tv_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only the lower bound is checked, and it is measured after trimming: " 12345 "
				// trims to 5 characters and is rejected.
				if(et_pass.getText().toString().trim().length()>=6){
					// Both fields are compared after trimming, and the trimmed value is what gets
					// sent.
					if(et_pass.getText().toString().trim().equals(et_pass2.getText().toString().trim()))
						ChangePass(phoneNum,et_pass.getText().toString().trim());
					else ToastUtil.showShortToast(mContext,"两次密码输入不一致");
				}else{
					ToastUtil.showShortToast(mContext,"请输入6-20位密码");
				}
			}
		});
	}
/*修改密码*/
	private void ChangePass(String sphoneNum,String pass){
		((BaseActivity)mContext).showProgress();
		HashMap<String,String> param=new HashMap<>();
		// Both values are encrypted with DESEncryption before being placed under the keys Mobile
		// and Password.
		param.put("Mobile", DESEncryption.encrypt(sphoneNum));
		param.put("Password",DESEncryption.encrypt(pass));
		// The endpoint is the register() base joined with the ForgetUserPwd path.
		SmartClient.post(HttpUrlConstant.register()+HttpUrlConstant.ForgetUserPwd
				, param, new SmartCallback<Result>() {
					@Override
					public void onSuccess(int statusCode, Result result) {

						((BaseActivity)mContext).dismissProgress();
						ToastUtil.showShortToast(mContext,"密码修改成功，请用新密码登录");
						// Only a successful reply closes the popup.
						popDismiss();
					}

					@Override
					public void onFailure(int statusCode, String message) {
						((BaseActivity)mContext).dismissProgress();
						// The server's failure message is shown unchanged, and the entered
						// passwords remain for a retry.
						ToastUtil.showShortToast(mContext,message);
					}
				}, Result.class);
	}

	public void popDismiss() {
		// Closes the popup at once, with no exit animation.
		dismiss();
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
	}


	public interface OnClickCallBack {
		void onGoClick(String phoneNum);
	}


}
