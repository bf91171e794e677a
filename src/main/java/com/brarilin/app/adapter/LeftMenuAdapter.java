/*
 * ListView adapter for a side menu that pairs each name from the left_menu_names string array with
 * the icon at the same index of a fixed five-icon array. Rows are recycled through a ViewHolder
 * stored in the row's tag.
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

public class LeftMenuAdapter extends BaseAdapter {
    private String[] menuList;
    private Context mContext;
    private int[] ivList;

    public LeftMenuAdapter(Context context) {
        mContext = context;
        menuList = mContext.getResources().getStringArray(R.array.left_menu_names);
        // Icon order must match the string array order. Since the count comes from the array, more
        // than five names would index past this array.
        ivList = new int[]{R.mipmap.icon_person, R.mipmap.icon_mod_pwd, R.mipmap.icon_feedback, R.mipmap.icon_service, R.mipmap.icon_printer};
    }


    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public int getCount() {
        return menuList == null ? 0 : menuList.length;
    }

    @Override
    public String getItem(int position) {
        return menuList[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is none to reuse. Its found views are cached in
        // the tag so reused rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_left_menu, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_menu = (ImageView) convertView.findViewById(R.id.iv_left_menu);
            viewHolder.tv_menu = (TextView) convertView.findViewById(R.id.tv_menu);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_menu.setText(getItem(position));
        viewHolder.iv_menu.setImageResource(ivList[position]);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_menu;
        TextView tv_menu;

    }
}
