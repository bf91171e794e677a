/*
 * A full-width popup inflated from share_item with three choices. The two share rows call the
 * listeners the caller passes in, and the cancel row dismisses the popup.
 */
package com.brarilin.app.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brarilin.app.R;

/**
 * 分享方式：微信好友 / 朋友圈
 */
public class SharePopuWindow extends PopupWindow {

    public SharePopuWindow(Activity context, View.OnClickListener friendListener, View.OnClickListener circleListener) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.share_item, null);
        // These listeners do not close the popup, so a caller that wants it gone after sharing
        // must dismiss it itself.
        view.findViewById(R.id.tv_share_friend).setOnClickListener(friendListener);
        view.findViewById(R.id.tv_share_circle).setOnClickListener(circleListener);
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.animation);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }
}
