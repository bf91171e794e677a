/*
 * Lets the user change the server base address that SmartClient uses for its requests. The screen
 * shows the client's current domain and a preview in tvShow built from the URL field followed by
 * the prefix field. Each of the two text watchers rebuilds that preview from the current text of
 * both fields. Saving takes the preview text, checks it with OkHttp's HttpUrl parser, passes it to
 * the client and closes the screen.
 */
package com.brarilin.app.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.http.SmartClient;

import okhttp3.HttpUrl;

public class LuckActivity extends AppCompatActivity {

    @BindView(R.id.activity_luck)
    LinearLayout activityLuck;
    @BindView(R.id.tv_server_addr)
    TextView tvServerAddr;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.bt_cancle)
    Button btCancle;
    @BindView(R.id.et_url)
    EditText etUrl;
    @BindView(R.id.et_prefix)
    EditText etPrefix;

    /**
     * Shared client instance, fetched in onCreate; only used to read the current domain for
     * display and to store the new one on save.
     */
    SmartClient client;

    /**
     * Trimmed snapshots of the two input fields. The watchers refresh them from the fields, so
     * they are not the source of truth for what gets saved; tvShow is.
     */
    String domain = "";
    String prefix = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck);
        ButterKnife.bind(this);

        client = SmartClient.getInstance();

        tvServerAddr.setText(client.getDomain());

        domain = etUrl.getText().toString().trim();
        prefix = etPrefix.getText().toString().trim();

        tvShow.setText(domain + prefix);

        etUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The preview is only rebuilt for non-empty input, so clearing the URL field
                // leaves the previous preview on screen.
                String context = s.toString().trim();
                if (!TextUtils.isEmpty(context)) {
                    if (!context.startsWith("http://")) {
                        context = "http://" + context;
                    }

                    // The prefix is re-read from its field here so that the preview matches what
                    // is currently typed, not an older snapshot.
                    prefix = etPrefix.getText().toString().trim();

                    tvShow.setText(context + prefix);
                }
            }
        });


        etPrefix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String context = s.toString().trim();
                if (!TextUtils.isEmpty(context)) {
                    // The URL part is rebuilt and given a scheme in the same way as in the other
                    // watcher, which keeps both preview paths consistent.
                    domain = etUrl.getText().toString().trim();
                    if (!domain.startsWith("http://")) domain = "http://" + domain;
                    tvShow.setText(domain + context);
                }
            }
        });
        // Places the cursor after any existing text in the URL field.
        etUrl.setSelection(etUrl.length());
    }

    @OnClick({R.id.bt_save, R.id.bt_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_save:

                String info = tvShow.getText().toString().trim();

                // Previews of 100 characters or more are rejected with the same format error toast
                // as unparseable ones.
                if (info.length() < 100) {
                    // HttpUrl.parse returns null for text it cannot read as an http or https URL.
                    // The break then skips setDomain and finish, so the user stays on the screen
                    // to correct the input.
                    HttpUrl httpUrl = HttpUrl.parse(info);
                    if (httpUrl == null) {
                        LogUtils.d("unexpected url: " + info);
                        ToastUtil.show(this, " 输入的域名地址格式不正确 ！");
                        break;
                    }

                    client.setDomain(info);
                    this.finish();

                } else {
                    ToastUtil.show(this, " 输入的域名地址格式不正确 ！");
                }
                break;
            case R.id.bt_cancle:
                this.finish();
                break;
        }
    }
}
