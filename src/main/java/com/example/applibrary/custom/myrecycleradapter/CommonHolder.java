/*
 * Base row holder: it inflates its layout against the given parent without attaching it, and
 * subclasses fill the row in bindData.
 */
package com.example.applibrary.custom.myrecycleradapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 通用ViewHolder：加载一行的布局，由子类绑定数据
 */
public abstract class CommonHolder<T> extends RecyclerView.ViewHolder {

    public CommonHolder(Context context, ViewGroup root, int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, root, false));
    }

    public abstract void bindData(T t);
}
