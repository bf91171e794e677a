package com.brarilin.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.app.R;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.MainActivity;
import com.jude.rollviewpager.RollPagerView;

/**
 * 旧版首页（视图由 MainFragment_ViewBinding 绑定）
 */
public class MainFragment extends Fragment {
    RecyclerView gv_main_menu;
    RollPagerView viewPager;
    TextView tvCompName;
    TextView num1, num2, num3, num4, num5, num6;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout ll_dot;
    ImageView iv_add1, iv_add2, iv_add3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, view);
        if (NaKeApplication.getInstance().getLoginInfo() != null) {
            tvCompName.setText(NaKeApplication.getInstance().getLoginInfo().getCompName());
        }
        return view;
    }

    void onClick(View view) {
        ((MainActivity) getActivity()).openDrawer();
    }
}
