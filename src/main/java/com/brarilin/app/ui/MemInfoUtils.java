/*
 * Fills a member-info card from a MemberMessage and lets its detail section expand and collapse.
 * initMemInfo must run first: it looks up every child view from the given root and stores it in
 * the fields that all other methods dereference. initData fills all fields, initChange refreshes
 * only status, level, card number and lock suffix, and CleanMemberMessage resets everything to
 * placeholders. showInfo and showsankeInfo collapse the detail section and relabel the toggle.
 */
package com.brarilin.app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.MemberMessage;
import com.brarilin.app.common.util.UIUtils;
import com.squareup.picasso.Picasso;

public class MemInfoUtils {
    /**
     * Context for the Picasso image loads in initData, set by initMemInfo.
     */
    Context mContext;
    /* 会员头像*/
    ImageView iv_mem_header;
    /* 会员名称*/
    TextView tv_mem_name;
    /* 会员等级*/
    TextView tv_mem_level;
    /* 会员卡号*/
    TextView tv_mem_no;
    /* 积分*/
    TextView tv_mem_jifen;
    /* 余额*/
    TextView tv_mem_yue;
    /* 展开收起*/
    TextView tv_shouqi;
    ImageView iv_meme_shouqi;
    LinearLayout lin_mem_info;
    /* 手机号码*/
    TextView tv_mem_phone;
    /* 店铺*/
    TextView tv_meme_dianpu;
    /* 生日*/
    TextView tv_mem_birthday;
    /* 开卡时间*/
    TextView tv_card_open_time;
    /* 卡过期时间*/
    TextView tv_mem_card_overtime;
    /* 推荐人*/
    TextView tv_mem_tuijian;
    /*营销人员*/
    TextView tv_mem_operator;
    /* 卡状态*/
    TextView tv_mem_status;
    /* 地址*/
    TextView tv_mem_fufei;
    /* 是否锁定、挂失或过期*/
    TextView tv_mem_state;
    /**
     * Bound to the view with id tv_mem_place.
     */
    TextView TotalMoney;

    /**
     * The root view must contain every listed id; rel_shouqi is kept only as a local, because it
     * is needed just to attach the toggle listener.
     */
    public void initMemInfo(Context context,View view) {
        mContext = context;
        iv_mem_header = (ImageView) view.findViewById(R.id.iv_mem_header);
        tv_mem_name = (TextView) view.findViewById(R.id.tv_mem_name);
        tv_mem_level = (TextView) view.findViewById(R.id.tv_mem_level);
        tv_mem_no = (TextView) view.findViewById(R.id.tv_mem_no);
        tv_mem_jifen = (TextView) view.findViewById(R.id.tv_mem_jifen);
        tv_mem_yue = (TextView) view.findViewById(R.id.tv_mem_yue);
        RelativeLayout rel_shouqi = (RelativeLayout) view.findViewById(R.id.rel_shouqi);
        tv_shouqi = (TextView)view.findViewById(R.id.tv_shouqi);
        iv_meme_shouqi= (ImageView) view.findViewById(R.id.iv_meme_shouqi);
        lin_mem_info = (LinearLayout) view.findViewById(R.id.lin_mem_info);
        tv_mem_phone =  (TextView) view.findViewById(R.id.tv_mem_phone);
        tv_meme_dianpu = (TextView)view.findViewById(R.id.tv_meme_dianpu);
        tv_mem_birthday = (TextView) view.findViewById(R.id.tv_mem_birthday);
        tv_card_open_time = (TextView) view.findViewById(R.id.tv_card_open_time);
        tv_mem_card_overtime = (TextView) view.findViewById(R.id.tv_mem_card_overtime);
        tv_mem_tuijian = (TextView) view.findViewById(R.id.tv_mem_tuijian);
        tv_mem_status = (TextView) view.findViewById(R.id.tv_mem_status);
        tv_mem_fufei = (TextView) view.findViewById(R.id.tv_mem_fufei);
        tv_mem_state = (TextView) view.findViewById(R.id.tv_mem_state);
        TotalMoney = (TextView)view.findViewById(R.id.tv_mem_place);
        rel_shouqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap toggles visibility and swaps icon41 (collapsed) and icon42 (expanded)
                // but leaves the tv_shouqi text unchanged, unlike showInfo and showsankeInfo.
                if (lin_mem_info.getVisibility() == View.VISIBLE){
                    lin_mem_info.setVisibility(View.GONE);
                    iv_meme_shouqi.setImageResource(R.mipmap.icon41);
                } else{
                    lin_mem_info.setVisibility(View.VISIBLE);
                    iv_meme_shouqi.setImageResource(R.mipmap.icon42);
                }
            }
        });
    }
    /**
     * Acts only when the section is expanded; an already collapsed section keeps its current label
     * and icon.
     */
    public void showInfo() {
        if (lin_mem_info.getVisibility() == View.VISIBLE){
            lin_mem_info.setVisibility(View.GONE);
            tv_shouqi.setText("展开");
            iv_meme_shouqi.setImageResource(R.mipmap.more_con_on);
        }
    }
       public void showsankeInfo() {
        if (lin_mem_info.getVisibility() == View.VISIBLE){
            lin_mem_info.setVisibility(View.GONE);
            tv_shouqi.setText("详情");
            iv_meme_shouqi.setImageResource(R.mipmap.more_con);
        }
           // Set whether or not the section was collapsed, replacing any level text from initData.
           tv_mem_level.setText("散客");
    }
    public void initData(MemberMessage memInfo) {
        // The first load uses R.mipmap.user as the error image; the photo is loaded again at the
        // end of the method without an error image.
        if (!TextUtils.isEmpty(memInfo.getPhoto()))
            Picasso.with(mContext).load(memInfo.getPhoto()).error(R.mipmap.user).into(iv_mem_header);
        // The state maps to a suffix: 1 locked, 2 reported lost, 3 expired; any other value clears
        // it.
        if (memInfo.getState() == 1) {
            tv_mem_state.setText("（锁定）");
        } else if (memInfo.getState() == 2) {
            tv_mem_state.setText("（挂失）");
        }else if (memInfo.getState()==3){
            tv_mem_state.setText("过期");
        }else {
            tv_mem_state.setText("");
        }
        tv_mem_name.setText(memInfo.getCardName());
        tv_mem_level.setText("会员等级: "+memInfo.getLevelName());
        tv_mem_no.setText("卡号: "+memInfo.getCardID());
        tv_mem_jifen.setText(memInfo.getPoint());
        tv_mem_yue.setText("￥"+memInfo.getMoney());
        tv_mem_phone.setText(memInfo.getMobile());
        tv_meme_dianpu.setText(memInfo.getShopName());
        // Joined as year-month-day with no padding, for example values 1990, 5 and 3 give
        // "1990-5-3".
        tv_mem_birthday.setText(memInfo.getBirthdayYear()+"-"+memInfo.getBirthdayMonth()+"-"+memInfo.getBirthdayDay());
        tv_card_open_time.setText(memInfo.getCreateTime());
        // An empty pass date is shown as "永久有效"; getPassDate must not return null here, since
        // equals is called on it.
        if (memInfo.getPassDate().equals("")){
            tv_mem_card_overtime.setText("永久有效");
        }else {
            tv_mem_card_overtime.setText(memInfo.getPassDate());
        }
        if (TextUtils.isEmpty(memInfo.getRefererName())) {
            tv_mem_tuijian.setText("无");
        } else {
            tv_mem_tuijian.setText(memInfo.getRefererName());
        }
        // The state is used as an array index, so it must be below the array length; for example,
        // state 3 needs at least four entries in mem_card_show_status.
        tv_mem_status.setText(UIUtils.getStringArray(R.array.mem_card_show_status)[memInfo.getState()]);
        tv_mem_fufei.setText(memInfo.getAddress());
        TotalMoney.setText(memInfo.getTotalMoney());
        if (memInfo.getPhoto() != null && !memInfo.getPhoto().equals("")) {
            Picasso.with(mContext).load(memInfo.getPhoto()).into(iv_mem_header);
        }
    }
    /**
     * Unlike initData, the level is shown without a prefix and the card number with "No.", and
     * state 3 gets no suffix.
     */
    public void  initChange(MemberMessage memInfo){
        tv_mem_status.setText(UIUtils.getStringArray(R.array.mem_card_show_status)[memInfo.getState()]);
        tv_mem_level.setText(memInfo.getLevelName());
        tv_mem_no.setText("No."+memInfo.getCardID());
        if (memInfo.getState() == 1) {
            tv_mem_state.setText("（锁定）");
        } else if (memInfo.getState() == 2) {
            tv_mem_state.setText("（挂失）");
        }else {
            tv_mem_state.setText("");
        }
    }
    /**
     * Restores the default avatar and placeholder labels while keeping the level and card
     * prefixes; the expand or collapse state is left unchanged.
     */
    public void CleanMemberMessage(){
        iv_mem_header.setImageResource(R.mipmap.user);
        tv_mem_state.setText("");
        tv_mem_name.setText("姓名");
        tv_mem_level.setText("会员等级: ");
        tv_mem_no.setText("卡号: ");
        tv_mem_jifen.setText("");
        tv_mem_yue.setText("");
        tv_mem_phone.setText("");
        tv_meme_dianpu.setText("");
        tv_mem_birthday.setText("");
        tv_card_open_time.setText("");
        tv_mem_card_overtime.setText("");
        tv_mem_tuijian.setText("");
        tv_mem_status.setText("");
        tv_mem_fufei.setText("");
        TotalMoney.setText("");
    }
}
