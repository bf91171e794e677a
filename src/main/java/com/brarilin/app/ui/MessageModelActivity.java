/*
 * Shows one of three text template lists, chosen by the "position" extra, and lets the user pick
 * at most one template. choose_list keeps a 0/1 flag for each row, and msg holds the selected
 * template's text. A tap updates both and then refreshes the adapter. The title-bar button returns
 * msg in a new intent with RESULT_OK, or shows a prompt when nothing is selected.
 */
package com.brarilin.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarilin.app.R;
import com.brarilin.app.adapter.ModelAdapter;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.widget.MyItemDecoration;

import java.util.ArrayList;

public class MessageModelActivity extends BaseActivity {

    @BindView(R.id.moList)
    RecyclerView moList;

    @BindArray(R.array.Dingzhi_msg)
    String[] data1;

    @BindArray(R.array.Yingxiao_msg)
    String[] data2;

    @BindArray(R.array.Zhufu_msg)
    String[] data3;


    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    /**
     * Holds one flag per row of the array on show: 1 marks the selected row, and at most one row
     * holds 1.
     */
    ArrayList<Integer> choose_list;

    /**
     * A value of 0 selects data1 and 1 selects data2; any other value, including a missing extra,
     * falls through to data3.
     */
    int position = 0;

    ModelAdapter modelAdapter;

    String msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_model);
        ButterKnife.bind(this);
        tvTitle.setText("定制模板");
        tvTitleRight.setText("确定");
        choose_list = new ArrayList<>();
        tvTitleRight.setVisibility(View.VISIBLE);
        position = getIntent().getIntExtra("position", 0);
        moList.setLayoutManager(new LinearLayoutManager(this));
        moList.addItemDecoration(new MyItemDecoration());
        // The flags are filled with 0 to the length of the chosen array before the adapter is
        // built, so each row has a flag from the start.
        if(position == 0){
            for(int i=0;i<data1.length;i++){
                choose_list.add(0);
            }
            modelAdapter = new ModelAdapter(this, data1, choose_list);
        }else if(position == 1){
            for(int i=0;i<data2.length;i++){
                choose_list.add(0);
            }
            modelAdapter = new ModelAdapter(this, data2, choose_list);
        }else{
            for(int i=0;i<data3.length;i++){
                choose_list.add(0);
            }
            modelAdapter = new ModelAdapter(this, data3, choose_list);
        }
        moList.setAdapter(modelAdapter);
        modelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int positions) {
                // Tapping an unselected row selects it and clears all others, while tapping the
                // selected row clears it. With three rows, tapping 1 gives [0,1,0] and msg =
                // data[1]; tapping 1 again gives [0,0,0] and msg "".
                if(choose_list.get(positions) == 0){
                    // The outer field is named explicitly because the callback's own index
                    // parameter is called positions.
                    if(MessageModelActivity.this.position == 0){
                        for(int i=0;i<data1.length;i++){
                            if(i == positions){
                                choose_list.set(i,1);
                                msg = data1[i];
                            }else{
                                choose_list.set(i,0);
                            }
                        }
                    }else if(MessageModelActivity.this.position == 1){
                        for(int i=0;i<data2.length;i++){
                            if(i == positions){
                                choose_list.set(i,1);
                                msg = data2[i];
                            }else{
                                choose_list.set(i,0);
                            }
                        }
                    }else {
                        for(int i=0;i<data3.length;i++){
                            if(i == positions){
                                choose_list.set(i,1);
                                msg = data3[i];
                            }else{
                                choose_list.set(i,0);
                            }
                        }
                    }
                }else{
                    choose_list.set(positions,0);
                    msg = "";
                }
                // A full refresh is needed because up to two rows change their flag on one tap.
                modelAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.tv_title_right})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.tv_title_right:
                // msg is null before the first choice and "" after deselecting, and both count as
                // empty here.
                if (TextUtils.isEmpty(msg)){
                    showMsg("请选择模板");
                    return;
                }
                // A new intent is used, so msg is the only extra the caller receives.
                Intent intent = new Intent();
                intent.putExtra("msg",msg);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
