/*
 * Full-screen popup for cancelling an order. It shows the order number, an amount line chosen by
 * position and a payment breakdown chosen by the bean's pay type, and it collects a cancel
 * password and a remark. The confirm button requires a non-empty password and then hands both
 * values to the callback without closing the popup. The cancel button, or a release outside
 * lin_root, closes it. For mixed payments, each non-zero component is joined with "|" and then
 * split to fill at most two text lines.
 */
package com.brarilin.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.BiliMyBean;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.common.util.UIUtils;
import com.brarilin.app.manager.BaseActivity;

public class ChedanPopWindow extends PopupWindow{
	private View view;
	private  Context mContext;
	LinearLayout lin_root;
	EditText et_password;
	EditText et_remark;
	TextView tv1;
	TextView tv2;
	TextView tv_bili;
	TextView tv_dis;
	Button button2;//确定
	Button button3;//取消
	String password;//撤单密码
	String remark;//备注
	/**
	 * position picks the amount: 0 shows discount money, 1 pay money labelled as a recharge, and 2
	 * total money. Any other value leaves tv_dis as the layout set it.
	 */
	public ChedanPopWindow(final Context context, BiliMyBean bean, String strs, final int position, final OnClickCallBack callBack) {
		super(context);
		mContext=context;
		((BaseActivity)mContext).hideKeyboard();
		this.view = UIUtils.inflate(R.layout.chedan_item);
		lin_root= (LinearLayout) view.findViewById(R.id.lin_root);
		button2 = (Button) view.findViewById(R.id.btn_ok);
		button3 = (Button) view.findViewById(R.id.btn_back);
		et_password= (EditText) view.findViewById(R.id.et_password);
		et_remark= (EditText) view.findViewById(R.id.et_remark);
		tv1= (TextView) view.findViewById(R.id.tv_paytype1);
		tv2= (TextView) view.findViewById(R.id.tv_paytype2);
		tv_bili= (TextView) view.findViewById(R.id.tv_bili);
		tv_dis= (TextView) view.findViewById(R.id.tv_discount);
		
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);

		setFocusable(true);

		ColorDrawable dw = new ColorDrawable(0x80000000);
		setBackgroundDrawable(dw);
		switch (position){
			case 0:tv_dis.setText("折后金额："+bean.getDiscountMoney()); break;
			case 1:tv_dis.setText("充值金额："+bean.getPayMoney()); break;
			case 2:tv_dis.setText("折后金额："+bean.getTotalMoney()); break;
		}
		tv_bili.setText("订单号:"+strs);
		// A switch on a String throws NullPointerException if getPayType returns null. Unmatched
		// codes leave tv1 unchanged.
		switch (bean.getPayType()){
			case "0"://余额支付
				tv1.setText("余额支付:"+bean.getPayMoney());
				break;
			case "1"://现金支付
				tv1.setText("现金支付:"+bean.getPayCash());
				break;
			case "2"://刷卡支付
				tv1.setText("刷卡支付:"+bean.getPayUnion());
				break;
			case "3"://混合支付
				StringBuilder builder=new StringBuilder();
				
				// Mixed payment on a recharge order (position 1) skips the breakdown, so tv1 keeps
				// its layout text.
				if(position!=1){//如果不是充值订单
					// Each non-zero component is appended with a trailing "|", and zero amounts
					// are skipped entirely.
					if(bean.getPayUnion()!=0)
						builder.append("刷卡支付:"+bean.getPayUnion()+"|");
					
					if(bean.getPayCash()!=0)
						builder.append("现金支付:"+bean.getPayCash()+"|");
					
					if(bean.getPayMoney()!=0)
						builder.append("余额支付:"+bean.getPayMoney()+"|");
					
					if(bean.getPayPoint()!=0)
						builder.append("积分支付:"+bean.getPayPoint()+"|");
					
					if(bean.getPayOther()!=0){
						// An other-type of "001" is labelled Alipay and any other value WeChat; a
						// null type throws on equals.
						if(bean.getPayOtherType().equals("001"))
							builder.append("支付宝支付:"+bean.getPayOther()+"|");
						else builder.append("微信支付:"+bean.getPayOther()+"|");
					}
				
					// split drops the trailing empty part. Card 50 plus cash 30 gives two parts
					// shown on tv1 and tv2. With no components, the empty string splits into one
					// empty part, so tv1 becomes blank. Three or more parts hide tv1 and show
					// nothing.
					String[] type = builder.toString().trim().split("\\|");
					if(type.length==2){
						tv1.setText(type[0]);
						tv2.setText(type[1]);
						tv2.setVisibility(View.VISIBLE);
					}else if(type.length==1){
						tv1.setText(type[0]);
					}else tv1.setVisibility(View.GONE);
				}
				break;
			case "4"://积分支付
				tv1.setText("积分支付:"+bean.getPayPoint());
				break;
			case "001"://支付宝支付
				tv1.setText("支付宝支付:"+bean.getPayOther());
				break;
			case "002"://微信支付
				tv1.setText("微信支付:"+bean.getPayOther());
				break;
			default:
				break;
		}
		
		
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The popup closes on a release above the top or below the bottom of lin_root;
				// every touch is consumed.
				int height = view.findViewById(R.id.lin_root).getTop();
				int hbottom=view.findViewById(R.id.lin_root).getBottom();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height || hbottom < y) {
						popDismiss();
					}
				}
				return true;
			}
		});
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				password = et_password.getText().toString().trim();
				remark = et_remark.getText().toString().trim();
				// Only the password is required; the remark may be empty, and closing the popup is
				// left to the callback's owner.
				if(TextUtils.isEmpty(password))
					ToastUtil.showShortToast(mContext,"请输入撤单密码");
				else callBack.onGoClick(password,remark);
			}
		});
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popDismiss();
		}
		});
	}
	//返回接口
	public interface OnClickCallBack {

		void onGoClick(String password,String remark);
	}

	public void popDismiss() {
		// Closes immediately, without an animation.
		dismiss();
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
	}


}
