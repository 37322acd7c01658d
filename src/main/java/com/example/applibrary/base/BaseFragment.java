/*
 * Fragment template: onCreateView inflates getLayoutId and passes the root view to initView before
 * returning it. Two toast helpers show messages: one short and plain, one with colored text and a
 * selectable duration.
 */
package com.example.applibrary.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Fragment基类：加载布局后交给子类初始化控件
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view, inflater, container, savedInstanceState);
        return view;
    }

    //获取布局id
    protected abstract int getLayoutId();

    //初始化控件
    protected abstract void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void toast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 指定颜色的提示，isLong为true时长时间显示
     */
    protected void toast(String msg, boolean isLong, String color) {
        SpannableString text = new SpannableString(msg);
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as a
        // color without the leading #. The span covers the whole message, from 0 to its length.
        text.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Toast.makeText(getContext(), text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
