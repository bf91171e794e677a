/*
 * Lets the user move menu entries between two groups and save the arrangement. Each group is a map
 * from entry name to an image value, held by NaKeApplication. onCreate flattens each map into
 * parallel name and image lists that back a 4-column grid. Tapping an entry in either grid moves
 * it to the other by updating one map and two lists on each side. The title-right button toggles
 * an edit state shown by both adapters; the second press writes both maps back to NaKeApplication
 * and to SharedPreferences as JSON, returns RESULT_OK and finishes.
 */
package com.brarilin.app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brarilin.app.R;
import com.brarilin.app.adapter.MenuAdapter;
import com.brarilin.app.adapter.OtherMenuAdapter;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.NaKeApplication;

import java.util.ArrayList;
import java.util.Map;

public class MoreActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    /**
     * Edit state. False shows the edit label on the title-right button and true shows the save
     * label; the value is handed to both adapters on every toggle.
     */
    boolean flag = false;
    @BindView(R.id.my_item)
    RecyclerView myItem;
    @BindView(R.id.other_item)
    RecyclerView otherItem;
    /**
     * Parallel lists: index i of a name list and index i of its image list describe the same
     * entry, so every add or remove below touches both lists at the same index.
     */
    ArrayList<String> myNamelist, otherNamelist;
    ArrayList<Integer> myImagelist, otherImagelist;
    MenuAdapter menuAdapter;
    OtherMenuAdapter otherMenuAdapter;
    Map<String, Integer> myMap, otherMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        ButterKnife.bind(this);

        tvTitleRight.setText("编辑");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitle.setText("拓展功能");

        myNamelist = new ArrayList<>();
        myImagelist = new ArrayList<>();
        otherImagelist = new ArrayList<>();
        otherNamelist = new ArrayList<>();
        // Both maps are used as returned and are changed in place by the tap handlers below. Their
        // iteration order sets the initial order of the grids.
        myMap = NaKeApplication.getInstance().getMyMap();
        otherMap = NaKeApplication.getInstance().getOtherMap();

        for (String key : myMap.keySet()) {
            myNamelist.add(key);
            myImagelist.add(myMap.get(key));
        }


        for (String key : otherMap.keySet()) {
            otherNamelist.add(key);
            otherImagelist.add(otherMap.get(key));
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        myItem.setLayoutManager(gridLayoutManager);
        menuAdapter = new MenuAdapter(this, myNamelist, myImagelist);
        myItem.setAdapter(menuAdapter);

        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 4);
        otherItem.setLayoutManager(gridLayoutManager1);
        otherMenuAdapter = new OtherMenuAdapter(this, otherNamelist, otherImagelist);
        otherItem.setAdapter(otherMenuAdapter);


        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // The entry is copied to the other side before anything is removed, because name
                // and image are read from this side's lists at position. Removing first would read
                // the following entry instead. Example: tapping index 2 of five entries appends it
                // to the end of the other grid and leaves four here, with former indexes 3 and 4
                // shifting to 2 and 3.
                otherMap.put(myNamelist.get(position), myImagelist.get(position));
                otherImagelist.add(myImagelist.get(position));
                otherNamelist.add(myNamelist.get(position));

                // The map key is removed using the name that is still at position, so this step
                // must come before the list removals.
                myMap.remove(myNamelist.get(position));
                myNamelist.remove(position);
                myImagelist.remove(position);

                menuAdapter.notifyDataSetChanged();
                otherMenuAdapter.notifyDataSetChanged();
            }
        });

        otherMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Mirror of the handler above, with the same copy-then-remove order, moving an
                // entry from the second grid to the end of the first. Neither handler checks the
                // edit state itself.
                myMap.put(otherNamelist.get(position), otherImagelist.get(position));
                myNamelist.add(otherNamelist.get(position));
                myImagelist.add(otherImagelist.get(position));

                otherMap.remove(otherNamelist.get(position));
                otherImagelist.remove(position);
                otherNamelist.remove(position);

                menuAdapter.notifyDataSetChanged();
                otherMenuAdapter.notifyDataSetChanged();
            }
        });

    }

    @OnClick({R.id.tv_title_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                // Second press, with edit state on: saves and closes. finish() does not return
                // early, so the adapter updates after this branch still run.
                if (flag == true) {
                    flag = false;
                    tvTitleRight.setText("编辑");
                    NaKeApplication.getInstance().setMyMap(myMap);
                    NaKeApplication.getInstance().setOtherMap(otherMap);
                    // Each map is stored under its own key so the two groups are saved separately.
                    putHashMapData("myMap", myMap);
                    putHashMapData("otherMap", otherMap);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    flag = true;
                    tvTitleRight.setText("保存");
                }
                menuAdapter.setIsShow(flag);
                otherMenuAdapter.setIsShow(flag);
                menuAdapter.notifyDataSetChanged();
                otherMenuAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Serializes any map to JSON with Gson and stores it under key in the private "person"
     * preferences. If serialization throws, the trace is printed and apply() still runs,
     * committing an editor that has no change for that key. apply() writes asynchronously.
     */
    public <K, V> void putHashMapData(String key, Map<K, V> map) {
        SharedPreferences sp = getSharedPreferences("person", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        try {
            Gson gson = new Gson();
            String json = gson.toJson(map);
            editor.putString(key, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
    }
}
