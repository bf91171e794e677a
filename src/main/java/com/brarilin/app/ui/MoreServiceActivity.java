/*
 * Shows value-added service entries, received as the "value" parcelable list extra, in a 2-column
 * grid with divider decoration. Tapping an entry opens its address in WebViewActivity, titled with
 * the entry's title. The list field is shared by the adapter and the click handler, so each
 * position the adapter reports indexes straight into it.
 */
package com.brarilin.app.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarilin.app.R;
import com.brarilin.app.adapter.AddValueAdapter;
import com.brarilin.app.bean.ValueBean;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.widget.DividerGridItemDecoration;

import java.util.ArrayList;

public class MoreServiceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.grid_value)
    RecyclerView gridValue;
    ArrayList<ValueBean> valuelist;
    AddValueAdapter addValueAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_service);
        ButterKnife.bind(this);
        tvTitle.setText("增值服务");
        // The same list instance is given to the adapter below and read again inside the click
        // handler.
        valuelist = getIntent().getParcelableArrayListExtra("value");

        gridValue.setLayoutManager(new GridLayoutManager(this, 2));
        gridValue.addItemDecoration(new DividerGridItemDecoration(5, 1));
        addValueAdapter = new AddValueAdapter(this, valuelist, "1");
        gridValue.setAdapter(addValueAdapter);
        addValueAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClickListener(View view, int position) {
                if (valuelist.get(position).getUrl().contains("http")) {
                    WebViewActivity.runActivity(MoreServiceActivity.this, valuelist.get(position).getTitle(), valuelist.get(position).getUrl());
                } else {
                    WebViewActivity.runActivity(MoreServiceActivity.this, valuelist.get(position).getTitle(), "http://" + valuelist.get(position).getUrl());
                }

            }
        });

    }

}
