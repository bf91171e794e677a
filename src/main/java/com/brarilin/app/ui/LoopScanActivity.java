/*
 * Runs a camera barcode scanner and finishes as soon as one code is read, returning its text under
 * "result" with RESULT_OK. The camera runs only between onResume and onPause, and the handler is
 * registered again on each resume.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.Result;
import com.brarilin.app.R;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.manager.BaseActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * 扫码页面: 摄像头识别条码/二维码, 结果以 "result" 返回
 */
public class LoopScanActivity extends BaseActivity implements ZXingScannerView.ResultHandler {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.scannerView)
    ZXingScannerView scannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loop_scan);
        ButterKnife.bind(this);
        tvTitle.setText("扫一扫");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is set before startCamera so a decoded result has somewhere to go.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here frees the camera whenever the screen leaves the foreground.
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        LogUtils.v(" 内容=" + result.getText());
        Intent intent = new Intent();
        intent.putExtra("result", result.getText());
        setResult(RESULT_OK, intent);
        finish();
    }
}
