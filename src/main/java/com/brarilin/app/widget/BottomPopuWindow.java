/*
 * Full-screen popup with a dimmed background that shows a message and an icon above a bottom
 * panel, with buttons chosen by the mode argument i. For i 0, a single confirm button runs the
 * caller's listener. For i 1, a question icon appears and the yes button runs the listener while
 * the no button closes the popup. Showing starts a slide-in animation on rel_root, and popDismiss
 * plays a slide-out and closes the window only when that animation ends.
 */
package com.brarilin.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.common.util.UIUtils;
import com.brarilin.app.manager.BaseActivity;

public class BottomPopuWindow extends PopupWindow {
	private View view;
	private  Context mContext;
	RelativeLayout rel_root;
	ImageView imageView;
	TextView textView;
	Button button1;//确定
	Button button2;//是
	Button button3;//否
	LinearLayout lin1;

	public BottomPopuWindow(final Context context, String mean
			, final View.OnClickListener listener,int i) {
		super(context);
		mContext=context;
		((BaseActivity)mContext).hideKeyboard();
		this.view = UIUtils.inflate(R.layout.bottom_item);
		rel_root= (RelativeLayout) view.findViewById(R.id.rel_root);
		textView= (TextView) view.findViewById(R.id.tv_msg);
		button1 = (Button) view.findViewById(R.id.btn1);
		button2 = (Button) view.findViewById(R.id.btn2);
		button3 = (Button) view.findViewById(R.id.btn3);
		imageView= (ImageView) view.findViewById(R.id.iv_act);
		lin1= (LinearLayout) view.findViewById(R.id.button_lin);
		// Only i equal to 1 gets the question icon; every other value, including 0, gets the
		// exclamation icon.
		if(i==1)
			imageView.setImageResource(R.mipmap.question_icon);
		else
		imageView.setImageResource(R.mipmap.exclamation_icon);
		textView.setText(mean);

		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);

		setFocusable(true);

		// ARGB colour with alpha 0x80 (128 of 255), so the area outside the panel is about
		// half-transparent black.
		ColorDrawable dw = new ColorDrawable(0x80000000);
		setBackgroundDrawable(dw);

		// Returning true consumes every touch on the root view. A release above the top edge of
		// rel_root closes the popup with animation, while touches below that edge do nothing here.
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height = view.findViewById(R.id.rel_root).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						popDismiss();
					}
				}
				return true;
			}
		});
		//只有一个确定按钮的
        if(i==0) {
			// The listener is attached as given, so confirming does not close the popup; the
			// caller must dismiss it.
			button1.setOnClickListener(listener);
			button1.setVisibility(View.VISIBLE);
			lin1.setVisibility(View.GONE);
		}
		//有两个按钮的
		if(i==1){
			// With values of i other than 0 or 1, neither branch runs and the buttons keep the
			// visibility set in the layout.
			button1.setVisibility(View.GONE);
			lin1.setVisibility(View.VISIBLE);
			button2.setOnClickListener(listener);
			button3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popDismiss();
				}
			});
		}
	}

	public void popDismiss() {
		// The actual dismiss waits for onAnimationEnd, so the window stays on screen until the
		// slide-out finishes.
		final Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_out);
		rel_root.startAnimation(animOut);
		//事件监听
		animOut.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationStart(Animation animation) {

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				BottomPopuWindow.this.dismiss();
			}
			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		// Runs after super.showAtLocation so that rel_root is already attached when the slide-in
		// starts.
		final Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in);
		rel_root.startAnimation(animIn);
	}

}
