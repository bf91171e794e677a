/*
 * Defers a ViewPager page's data load until two things have happened: onActivityCreated marks the
 * view ready, and setUserVisibleHint marks the page visible. Both callbacks funnel into
 * prepareFetchData, so whichever happens last triggers the load. The isDataInitiated flag then
 * blocks repeat loads until a caller forces one.
 */
package com.brarilin.app.manager;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * ViewPager 里的页: 视图建好且对用户可见时才加载数据 (fetchData), 只加载一次,
 * 除非 prepareFetchData(true) 强制重新加载
 */
public abstract class BasePageFragment extends Fragment {

    protected boolean isViewInitiated;
    protected boolean isVisibleToUser;
    protected boolean isDataInitiated;

    public abstract void fetchData();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        // setUserVisibleHint can arrive before the view exists. Its call then returns false, and
        // this call performs the load once the view is ready.
        prepareFetchData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData(false);
    }

    /** 返回这次是否加载了数据 */
    public boolean prepareFetchData(boolean forceUpdate) {
        // For example, a page that is visible but already loaded returns false for false and
        // reloads for true. A page that is hidden never loads, even when forced.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            fetchData();
            // The flag is set only after fetchData returns, so a fetchData that throws leaves the
            // page eligible to load again.
            isDataInitiated = true;
            return true;
        }
        return false;
    }
}
