/*
 * Shows a static about-us screen: it supplies the layout id, lets the base class set up the view,
 * then titles the bar 关于我们 and shows only the back button.
 */
package com.example.modulewuyesteward.fragment.itemfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.modulewuyesteward.R;
import com.example.modulewuyesteward.fragment.MyFragment;

/**
 * 关于我们界面
 */
public class AboutUsFragment extends MyFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aboutus;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base setup runs first, so the title-bar calls after it act on views that are already
        // in place.
        super.initView(view, inflater, container, savedInstanceState);
        setTitle("关于我们");
        setGoBackIsShow(true);
        setAddIsShow(false);
    }
}
