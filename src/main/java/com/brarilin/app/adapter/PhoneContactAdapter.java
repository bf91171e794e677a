/*
 * Shows phone contacts in a ListView with a name, a phone number and a checkbox image. A contact
 * already in the selectContacts list passed in gets its checkbox image disabled, and every other
 * contact gets it enabled. Row views are reused through a ViewHolder kept in the view's tag.
 */
package com.brarilin.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarilin.app.R;
import com.brarilin.app.bean.PhoneContactBean;

import java.util.ArrayList;

public class PhoneContactAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<PhoneContactBean> data;
    /**
     * Shared with the caller. Its contents at bind time decide each row's checkbox state.
     */
    ArrayList<PhoneContactBean> selectContacts;

    public PhoneContactAdapter(Context context, ArrayList<PhoneContactBean> contacts, ArrayList<PhoneContactBean> selectContacts) {
        mContext = context;
        data = contacts;
        this.selectContacts = selectContacts;
    }

    @Override
    public int getCount() {
        // data must be non-null, since its size is read directly.
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.phone_contact_item, null);
            vHolder = new ViewHolder();
            vHolder.tvContactName = (TextView) view.findViewById(R.id.tv_contact_name);
            vHolder.tvContactPhone = (TextView) view.findViewById(R.id.tv_contact_phone);
            vHolder.imgCb = (ImageView) view.findViewById(R.id.iv_checkbox);
            view.setTag(vHolder);

        } else {
            vHolder = (ViewHolder) view.getTag();
        }
        vHolder.tvContactName.setText(data.get(i).getName());
        vHolder.tvContactPhone.setText(data.get(i).getPhone());
        // contains compares with PhoneContactBean's equals, so a row counts as selected only when
        // that method matches an entry. Both branches set the enabled state, so a recycled row
        // never keeps its previous state.
        if (selectContacts.contains(data.get(i))) {
            //选中了。
            vHolder.imgCb.setEnabled(false);
        } else {
            vHolder.imgCb.setEnabled(true);
        }
        return view;
    }

    class ViewHolder {
        ImageView imgCb;
        TextView tvContactName, tvContactPhone;
    }
}
