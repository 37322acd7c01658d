/*
 * Property-fee fragment that takes a title through one constructor and otherwise relies on
 * MyFragment: getLayoutId returns 0 and initView only calls the superclass.
 */
package com.example.modulewuyesteward.fragment.itemfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.modulewuyesteward.fragment.MyFragment;

//物业费
public class PropertyChargeFragment extends MyFragment {
    String title;
    public PropertyChargeFragment() {
    }

    @SuppressLint("ValidFragment")
    public PropertyChargeFragment(String title) {
        // Kept in the field only; unlike the other fragments here, it is not put into an arguments
        // Bundle.
        this.title=title;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(rootView, inflater, container, savedInstanceState);
    }
}
