/*
 * Main-screen base class: init finds the non-swiping pager layoutmain_vp, subclasses fill fraList,
 * and setView then attaches an adapter that serves those fragments by position.
 */
package com.example.hao91.baoceshi001.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.applibrary.base.BaseActivity;
import com.example.applibrary.custom.NoScrollViewPager;
import com.example.hao91.baoceshi001.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页基类：fraList中的Fragment由layoutmain_vp显示
 */
public abstract class BaseMainActivity extends BaseActivity {
    protected List<Fragment> fraList = new ArrayList<Fragment>();
    protected NoScrollViewPager layoutmain_vp;

    @Override
    protected void init(Bundle savedInstanceState) {
        layoutmain_vp = findViewById(R.id.layoutmain_vp);
    }

    /**
     * Call this only after init, because layoutmain_vp is null before then. getCount reads fraList
     * directly, so the list should be complete before the pager first lays out its pages.
     */
    protected void setView() {
        layoutmain_vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fraList.get(i);
            }

            @Override
            public int getCount() {
                return fraList.size();
            }
        });
    }
}
