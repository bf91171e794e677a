/*
 * Wraps a Dialog that holds a rotating loading image, using an isShow flag so that repeated show
 * calls open it only once.
 */
package com.brarilin.app.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.brarilin.app.R;

/**
 * 封装数据加载时带旋转动画的对话框 方便管理
 */
public class ProgressDialog {
    Dialog dialog;
    RotateAnimation animation;
    /**
     * Set by show, and set back to false only inside dismiss.
     */
    boolean isShow = false;

    @SuppressLint("InflateParams")
    public ProgressDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.progress_layout,
                null);
        ImageView imgeLoading = (ImageView) view.findViewById(R.id.img_loading);
        // Rotates through a full turn around the image's own centre: 1 is
        // Animation.RELATIVE_TO_SELF, and both pivots are at 0.5 of the image's size.
        animation = new RotateAnimation(0, 360, 1,
                0.5f, 1, 0.5f);
        imgeLoading.setAnimation(animation);
        animation.startNow();
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        // Touching outside the dialog cancels it.
        dialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        if (!isShow && dialog != null) {
            dialog.show();
            isShow = true;
        }
    }

    public void dismiss() {
        // If dismissing throws, the error is printed and the flag is still reset, so a later show
        // can open the dialog again.
        try {
            if (dialog != null && dialog.isShowing()) {
                animation.cancel();
                dialog.dismiss();
                isShow = false;
            }
        } catch (Exception e) {
            isShow = false;
            e.printStackTrace();
        }
    }

    public boolean isShow() {
        return isShow;
    }
}
