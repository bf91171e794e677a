/*
 * Builds the home screen of the shop app: a rolling banner, a four-column feature menu, two big
 * action tiles, shortcut links and a two-column grid of value-added services. initView wires the
 * views after ButterKnife binding, then fires five independent server requests whose callbacks
 * fill the banner list, cache the role's permission string and the shop info in the
 * NaKeApplication singleton, refill the service grid, and download splash images to disk. Menu and
 * shortcut taps look up that cached permission string, so the result depends on whether the
 * permission request has already returned. The menu is rebuilt from the application's map whenever
 * MoreActivity reports RESULT_OK for request 100.
 */
package com.brarilin.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brarilin.app.R;
import com.brarilin.app.adapter.AddValueAdapter;
import com.brarilin.app.adapter.MainMenuAdapter;
import com.brarilin.app.bean.PrintTempBean;
import com.brarilin.app.bean.ValueBean;
import com.brarilin.app.common.constant.HttpUrlConstant;
import com.brarilin.app.common.encrypt.DESEncryption;
import com.brarilin.app.common.util.CommonUtils;
import com.brarilin.app.common.util.FileUtil;
import com.brarilin.app.common.util.LogUtils;
import com.brarilin.app.common.util.ToastUtil;
import com.brarilin.app.http.SmartCallback;
import com.brarilin.app.http.SmartClient;
import com.brarilin.app.http.reponse.impl.PagerResult;
import com.brarilin.app.http.reponse.impl.PermiResult;
import com.brarilin.app.http.reponse.impl.ShopInfoResult;
import com.brarilin.app.http.reponse.impl.ValueResult;
import com.brarilin.app.interf.OnItemClickListener;
import com.brarilin.app.manager.BaseActivity;
import com.brarilin.app.manager.BasePageFragment;
import com.brarilin.app.manager.NaKeApplication;
import com.brarilin.app.ui.AddNewMemberActivity;
import com.brarilin.app.ui.CouponActivity;
import com.brarilin.app.ui.GoodsManagerActivity;
import com.brarilin.app.ui.JiFenBianDongActivity;
import com.brarilin.app.ui.JiFenExchangeActivity;
import com.brarilin.app.ui.MemLevelActivity;
import com.brarilin.app.ui.MemberRechargeActivity;
import com.brarilin.app.ui.MoreActivity;
import com.brarilin.app.ui.MoreServiceActivity;
import com.brarilin.app.ui.PackageActivity;
import com.brarilin.app.ui.PutBiliActivity;
import com.brarilin.app.ui.QuickConsumeActivity;
import com.brarilin.app.ui.RechargeTimesActivity;
import com.brarilin.app.ui.ShortMessageActivity;
import com.brarilin.app.ui.StockManagerActivity;
import com.brarilin.app.ui.TongJiReportActivity;
import com.brarilin.app.ui.WebViewActivity;
import com.brarilin.app.ui.XiaoFieShouYinActivity;
import com.brarilin.app.widget.DividerGridItemDecoration;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: 首页
 */
public class HomeFragment extends BasePageFragment {

    @BindView(R.id.tv_kuaisu)
    TextView tvKuaisu;
    @BindView(R.id.tv_shouyin)
    TextView tvShouyin;
    private Unbinder unbinder;
    /*首页滚动图*/
    @BindView(R.id.first_pager)
    RollPagerView viewPager;
    /*菜单*/
    @BindView(R.id.menu_grid)
    RecyclerView menuGrid;
    /*增值服务*/
    @BindView(R.id.grid_value)
    RecyclerView gridValue;

    /**
     * Assigned nowhere in the shown code, so it stays null.
     */
    private PrintTempBean printTemplete;

    MainMenuAdapter mainMenuAdapter;

    /**
     * One list object is handed to AddValueAdapter and later refilled in place by getService, so
     * the field and the adapter keep pointing at the same instance.
     */
    ArrayList<ValueBean> valuelist;

    /**
     * The menu labels and icons below are parallel lists built from this map's keys and values:
     * index i of myNamelist pairs with index i of myImagelist.
     */
    Map<String, Integer> myMap;

    ArrayList<String> myNamelist;

    ArrayList<Integer> myImagelist;

    AddValueAdapter addValueAdapter;

    /**
     * Set in onAttach, before any view exists, so saveArray can call edit() on it.
     */
    SharedPreferences sp;
    //储存图片地址
    ArrayList<String> imagelist = new ArrayList<>();
    /**
     * Remote splash image URLs from getopenImage; namelist holds one file name per entry at the
     * same index, and download looks a URL up by that shared index.
     */
    ArrayList<String> urllist = new ArrayList<>();
    ArrayList<String> namelist = new ArrayList<>();
    //持有下载目标的引用
    private final ArrayList<Target> targets = new ArrayList<>();

    @Override
    public void fetchData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are inflated and bound before initView runs, because initView reads every
        // @BindView field.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so view fields no longer reference the destroyed view
        // tree; a network callback that fires afterwards sees those fields as null.
        unbinder.unbind();
    }

    void initView() {
        tvKuaisu.setText("快速\n消费");
        tvShouyin.setText("收银\n开单");

        // Four fixed-width columns; setHasFixedSize works because item changes never resize the
        // RecyclerView itself.
        menuGrid.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        menuGrid.setHasFixedSize(true);

        myNamelist = new ArrayList<>();
        myImagelist = new ArrayList<>();

        valuelist = new ArrayList<>();
        gridValue.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        gridValue.addItemDecoration(new DividerGridItemDecoration(5, 1));
        addValueAdapter = new AddValueAdapter(getActivity(), valuelist);
        gridValue.setAdapter(addValueAdapter);
        addValueAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                if (valuelist.get(position).getUrl().contains("http")) {
                    WebViewActivity.runActivity(getActivity(), valuelist.get(position).getTitle(), valuelist.get(position).getUrl());
                } else {
                    WebViewActivity.runActivity(getActivity(), valuelist.get(position).getTitle(), "http://" + valuelist.get(position).getUrl());
                }
            }
        });
        // Iteration order of the key set decides menu order, and each name is appended together
        // with its icon so the two lists stay aligned.
        myMap = NaKeApplication.getInstance().getMyMap();
        for (String s : myMap.keySet()) {
            myNamelist.add(s);
            myImagelist.add(myMap.get(s));
        }
        // The expand tile is always appended last, after the mapped entries, so it occupies the
        // final grid cell.
        myImagelist.add(R.mipmap.expand_icon);
        myNamelist.add("拓展功能");
        mainMenuAdapter = new MainMenuAdapter(getActivity(), myNamelist, myImagelist);
        menuGrid.setAdapter(mainMenuAdapter);
        // imagelist is still empty here, so the pager starts with zero pages until getImage
        // installs a new adapter.
        viewPager.setAdapter(new TestNormalAdapter());
        viewPager.setHintView(null);
        mainMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                // isFastClick filters rapid repeat taps so one tap cannot open the same screen
                // twice.
                if (!CommonUtils.isFastClick()) {
                    // Dispatch uses the icon resource id at the tapped position rather than the
                    // position itself, so the menu order coming from the map does not affect which
                    // screen opens.
                    switch (myImagelist.get(position)) {
                        case R.mipmap.expand_icon:
                            // Request code 100 is matched in onActivityResult to rebuild the menu
                            // after the user edits it.
                            startActivityForResult(new Intent(getActivity(), MoreActivity.class), 100);
                            break;
                        case R.mipmap.function_icon10:
                            // The permission string is a comma-joined list of menu ids; including
                            // the trailing comma keeps a short id such as "SY," from matching
                            // inside a longer one like "SYKD,".
                            if (NaKeApplication.getInstance().getPermissions().contains("GDLB,")) {
                                startActivity(new Intent(getActivity(), PutBiliActivity.class));
                            } else {
                                ToastUtil.showShortToast(getActivity(), "未获取挂单列表权限");
                            }
                            break;
                        case R.mipmap.icon_ex:
                            if (NaKeApplication.getInstance().getPermissions().contains("JFDH,")) {
                                startActivity(new Intent(getActivity(), JiFenExchangeActivity.class));
                            } else {
                                ToastUtil.showShortToast(getActivity(), "未获取积分兑换权限");
                            }
                            break;
                        case R.mipmap.icon_good:
                            if (NaKeApplication.getInstance().getPermissions().contains("SPGL,")) {
                                startActivity(new Intent(getActivity(), GoodsManagerActivity.class));
                            } else {
                                ToastUtil.showShortToast(getActivity(), "未获取商品管理权限");
                            }
                            break;
                        case R.mipmap.icon_ku:
                            if (NaKeApplication.getInstance().getPermissions().contains("KCGL,")) {
                                startActivity(new Intent(getActivity(), StockManagerActivity.class));
                            } else {
                                ToastUtil.showShortToast(getActivity(), "未获取库存管理权限");
                            }
                            break;
                        case R.mipmap.icon_level:
                            if (NaKeApplication.getInstance().getPermissions().contains("DJSZ,")) {
                                startActivity(new Intent(getActivity(), MemLevelActivity.class));
                            } else {
                                ToastUtil.showShortToast(getActivity(), "未获取等级设置权限");
                            }
                            break;
                        case R.mipmap.icon_mem:
                            if (NaKeApplication.getInstance().getPermissions().contains("HYDJ,")) {
                                startActivity(new Intent(getActivity(), AddNewMemberActivity.class));
                            } else {
                                ToastUtil.showShortToast(getActivity(), "未获取会员登记权限");
                            }
                            break;
                        case R.mipmap.icon_point:
                            if (NaKeApplication.getInstance().getPermissions().contains("JFBD,")) {
                                startActivity(new Intent(getActivity(), JiFenBianDongActivity.class));
                            } else {
                                ToastUtil.showShortToast(getActivity(), "未获取积分变动权限");
                            }
                            break;
                        case R.mipmap.icon_recharge:
                            if (NaKeApplication.getInstance().getPermissions().contains("HYCZ,")) {
                                startActivity(new Intent(getActivity(), MemberRechargeActivity.class));
                            } else {
                                ToastUtil.showShortToast(getActivity(), "未获取会员充值权限");
                            }
                            break;
                        case R.mipmap.icon_time:
                            if (NaKeApplication.getInstance().getPermissions().contains("CCXC,")) {
                                startActivity(new Intent(getActivity(), RechargeTimesActivity.class));
                            } else {
                                ToastUtil.showShortToast(getActivity(), "未获取会员充次权限");
                            }
                            break;
                        case R.mipmap.icon_tongji:
                            if (NaKeApplication.getInstance().getPermissions().contains("TJBB,")) {
                                startActivity(new Intent(getActivity(), TongJiReportActivity.class));
                            } else {
                                ToastUtil.showShortToast(getActivity(), "未获取统计报表权限");
                            }
                            break;
                        case R.mipmap.icon_you:
                            if (NaKeApplication.getInstance().getPermissions().contains("YHQSZ,")) {
                                startActivity(new Intent(getActivity(), CouponActivity.class));
                            } else {
                                ToastUtil.showShortToast(getActivity(), "未获取优惠券管理权限");
                            }
                            break;
                        case R.mipmap.packge:
                            if (NaKeApplication.getInstance().getPermissions().contains("TCSZ,")) {
                                startActivity(new Intent(getActivity(), PackageActivity.class));
                            } else {
                                ToastUtil.showShortToast(getActivity(), "未获取套餐设置权限");
                            }
                            break;
                    }
                }

            }
        });
        // These five requests are started together with no ordering between them; each callback
        // updates its own list or singleton field on its own schedule.
        getImage();
        getPermission();
        ShopInfo();
        getService();
        getopenImage();
    }

    private void getopenImage() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        // Same endpoint as getImage, but with Type "4", so this call fetches a separate image set
        // that is saved to storage rather than shown in the pager.
        param.put("Type", "4");
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.ImgSwiperInfo,
                param, new SmartCallback<PagerResult>() {
                    @Override
                    public void onSuccess(int statusCode, PagerResult result) {
                        // Returns early once the fragment is detached, since the code that follows
                        // needs an Activity for file paths and Picasso.
                        if (getActivity() == null) {
                            return;
                        }
                        if (result.getData() != null) {
                            // urllist is appended to rather than cleared, so every response adds
                            // entries and namelist is recomputed over the whole list.
                            urllist.addAll(result.getData());
                            for (int i = 0; i < urllist.size(); i++) {
                                String[] s = urllist.get(i).split("/");
                                // Takes the last path segment and cuts off its final five
                                // characters, e.g. ".../ad/banner01.jpeg" yields "banner01".
                                String substring = s[s.length - 1].substring(0, s[s.length - 1].length() - 5);
                                namelist.add(substring);
                            }

                            for (int j = 0; j < namelist.size(); j++) {
                                // Each index j is passed through so fileIsExists and download can
                                // look up the matching URL and name.
                                fileIsExists("DCIM" + FileUtil.PATH_PHOTOGRAPH + namelist.get(j), j);
                            }

                            // The name list is persisted after the downloads are queued, not after
                            // they finish.
                            saveArray(namelist);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).showMsg(message);
                        }
                    }
                }, PagerResult.class);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both this field and the lookup in saveArray open the same private preferences file, so
        // reads and edits refer to one store.
        sp = activity.getSharedPreferences("ingoreList", Context.MODE_PRIVATE);
    }

    /**
     * Stores the list as "Status_size" plus one "Status_i" key per entry, returning commit()'s
     * synchronous success flag; getActivity() must be non-null here.
     */
    public boolean saveArray(ArrayList<String> namelist) {
        SharedPreferences sharedPreference = getActivity().getSharedPreferences("ingoreList", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The previous size is read before it is overwritten, so the stale keys can be removed:
        // with an old size of 5 and a new list of 3, Status_0 to Status_4 are removed and then
        // Status_0 to Status_2 are written again.
        int size = sharedPreference.getInt("Status_size", 0);
        editor.putInt("Status_size", namelist.size());
        for (int j = 0; j < size; j++) {
            editor.remove("Status_" + j);
        }
        for (int i = 0; i < namelist.size(); i++) {
            editor.putString("Status_" + i, namelist.get(i));
        }
        return editor.commit();
    }


    /**
     * Looks for strFile plus ".png" under the disk cache directory and starts a download for index
     * j only when that file is absent; strFile already carries the "DCIM" prefix and the
     * photograph subpath.
     */
    public void fileIsExists(String strFile, int j) {
        File f = new File(FileUtil.getDiskCacheDir(getActivity()), strFile + ".png");
        if (!f.exists()) {
            download(j, namelist.get(j));
        }
    }

    private void download(final int mPosition, final String name) {
        String url = urllist.get(mPosition);
        // The Context is captured when the download starts, so onBitmapLoaded still has one for
        // FileUtil even if it runs later.
        final Context context = getActivity();
        Target target = new Target() {

            @Override
            public void onBitmapFailed(Drawable arg0) {
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom arg1) {
                String imageName = name + ".png";
                // Saves under the photograph folder as name plus ".png", with the same name
                // computed in getopenImage.
                File dcimFile = FileUtil.getDCIMFile(FileUtil.PATH_PHOTOGRAPH, imageName, context);
                try {
                    FileOutputStream ostream = new FileOutputStream(dcimFile);
                    if (ostream != null) {
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                        ostream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.d("androidxx", "图片下载至:" + dcimFile);
            }

            @Override
            public void onPrepareLoad(Drawable arg0) {
            }
        };
        // The Target must be held before load() is called so it outlives this method; see the
        // targets field.
        targets.add(target);
        Picasso.with(getActivity()).load(url).into(target);

    }

    private void getImage() {
        Map<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.ImgSwiperInfo, param, new SmartCallback<PagerResult>() {
            @Override
            public void onSuccess(int statusCode, PagerResult result) {
                // The list grows on each response, and a fresh adapter is set so the pager picks
                // up the new count; the viewPager null check covers a response arriving after
                // onDestroyView.
                if (result.getData() != null) {
                    imagelist.addAll(result.getData());
                    if (viewPager != null) {
                        viewPager.setAdapter(new TestNormalAdapter());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showMsg(message);
                }
            }
        }, PagerResult.class);
    }

    private void ShopInfo() {
        Map<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        // Account name and shop id are sent DES-encrypted through DESEncryption, while CompCode is
        // sent as plain text.
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("ShopID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getShopID()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.ShopInfo, param, new SmartCallback<ShopInfoResult>() {
            @Override
            public void onSuccess(int statusCode, ShopInfoResult result) {
                if (result.getRows() != null) {
                    // The rows are stored on the application singleton so other screens can read
                    // the shop info without making this request again.
                    NaKeApplication.getInstance().setShopInfo(result.getRows());
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showMsg(message);
                }
            }
        }, ShopInfoResult.class);
    }

    /**
     * All seven views share one handler, and the fast-click guard below applies to each of them.
     */
    @OnClick({R.id.quick_lin, R.id.good_lin, R.id.rel_yinxiao, R.id.rel_kabao,
            R.id.rel_message, R.id.rel_yuyue, R.id.rel_more})
    void onClick(View v) {
        if (!CommonUtils.isFastClick()) {
            switch (v.getId()) {
                case R.id.quick_lin:
                    if (NaKeApplication.getInstance().getPermissions().contains("SY,")) {
                        startActivity(new Intent(getActivity(), QuickConsumeActivity.class));
                    } else {
                        ToastUtil.show(getActivity(), "未获取快速消费权限");
                    }
                    break;
                case R.id.good_lin:
                    if (NaKeApplication.getInstance().getPermissions().contains("SYKD,")) {
                        startActivity(new Intent(getActivity(), XiaoFieShouYinActivity.class));
                    } else {
                        ToastUtil.show(getActivity(), "未获取商品消费权限");
                    }
                    break;
                case R.id.rel_yinxiao:
                    // The three marketing web pages open without a permission check, unlike the
                    // native screens.
                    WebViewActivity.runActivity(getActivity(), "营销发劵", "http://www.shop-tools.example/app/yxgj_yxfj.html");
                    break;
                case R.id.rel_kabao:
                    WebViewActivity.runActivity(getActivity(), "微信卡包", "http://www.shop-tools.example/app/yxgj_wxkb.html");
                    break;
                case R.id.rel_message:
                    if (NaKeApplication.getInstance().getPermissions().contains("YX_DXYX,")) {
                        startActivity(new Intent(getActivity(), ShortMessageActivity.class));
                    } else {
                        ToastUtil.show(getActivity(), "未获取短信营销权限");
                    }
                    break;

                case R.id.rel_yuyue:
                    WebViewActivity.runActivity(getActivity(), "微信预约", "http://www.shop-tools.example/app/yxgj_wxyy.html ");
                    break;
                case R.id.rel_more:
                    // More services opens only after getService has returned at least one item,
                    // and the list is passed as a parcelable extra.
                    if (valuelist.size() != 0) {
                        startActivity(new Intent(getActivity(), MoreServiceActivity.class).putParcelableArrayListExtra("value", valuelist));
                    }
                    break;

            }
        }
    }

    /*获取权限*/
    private void getPermission() {
        Map<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        // RoleID is DES-encrypted before sending, while CompCode is sent as plain text.
        param.put("RoleID", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getRoleId()));
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.AppGetCacheByRoleID, param, new SmartCallback<PermiResult>() {
            @Override
            public void onSuccess(int statusCode, PermiResult result) {
                if (result.getRows() != null) {
                    StringBuilder aa = new StringBuilder();
                    for (int i = 0; i < result.getRows().size(); i++) {
                        // Every menu id is followed by a comma, e.g. rows SY and SYKD give
                        // "SY,SYKD,", which is the form the contains checks with a trailing comma
                        // rely on.
                        aa.append(result.getRows().get(i).getMenuId() + ",");
                    }
                    // The string is replaced only when rows are present; a null result keeps
                    // whatever permission string was cached before.
                    NaKeApplication.getInstance().setPermissions(aa.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showMsg(message);
                }
            }
        }, PermiResult.class);
    }

    private void getService() {
        Map<String, String> param = new HashMap<>();
        // The request is sent with an empty parameter map.
        SmartClient.post(HttpUrlConstant.Interface() + HttpUrlConstant.GetAppreciationList, param, new SmartCallback<ValueResult>() {
            @Override
            public void onSuccess(int statusCode, ValueResult result) {
                if (result.getRows() != null) {
                    // The list is cleared and refilled in place so the adapter, which was built
                    // with this same list object, redraws it after the notify call.
                    valuelist.clear();
                    valuelist.addAll(result.getRows());
                    addValueAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showMsg(message);
                }
            }
        }, ValueResult.class);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from MoreActivity, launched with code 100, triggers the rebuild;
        // a cancel leaves the menu as it was.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            myNamelist.clear();
            myImagelist.clear();
            // The map is read again because MoreActivity may have changed it, and both lists are
            // rebuilt in step, with the expand tile appended last exactly as in initView.
            myMap = NaKeApplication.getInstance().getMyMap();
            for (String s : myMap.keySet()) {
                myNamelist.add(s);
                myImagelist.add(myMap.get(s));
            }
            myImagelist.add(R.mipmap.expand_icon);
            myNamelist.add("拓展功能");
            mainMenuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Serves banner pages from imagelist, creating a new ImageView per page and filling it
     * asynchronously through Picasso.
     */
    private class TestNormalAdapter extends StaticPagerAdapter {

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // RGB_565 uses two bytes per pixel and drops alpha, halving bitmap memory compared
            // with ARGB_8888 for these full-width banners.
            Picasso.with(getContext()).load(imagelist.get(position)).config(Bitmap.Config.RGB_565).into(view);
            return view;
        }

        @Override
        public int getCount() {
            // An empty list yields zero pages, the state the pager starts in before getImage
            // responds.
            return imagelist == null ? 0 : imagelist.size();
        }
    }
}
