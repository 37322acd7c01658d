/*
 * Activity template: onCreate sets the layout from getLayoutId and then calls init, so subclasses
 * look up their views inside init. setActionBar makes the status bar translucent and sizes a
 * placeholder view to the status bar height, so content begins below the bar.
 */
package com.example.applibrary.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 页面基类：设置布局后交给子类初始化
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before init, or findViewById calls made in init would not find views from
        // this layout.
        setContentView(getLayoutId());
        init(savedInstanceState);
    }

    //获取布局id
    protected abstract int getLayoutId();

    //初始化
    protected abstract void init(Bundle savedInstanceState);

    /**
     * 状态栏透明，id对应的控件高度设为状态栏高度，页面从状态栏下方开始
     */
    public void setActionBar(Activity activity, int id) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        View bar = activity.findViewById(id);
        ViewGroup.LayoutParams params = bar.getLayoutParams();
        // A resource id of 0 means the system dimension was not found, and the placeholder then
        // collapses to zero height.
        params.height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        bar.setLayoutParams(params);
    }
}
