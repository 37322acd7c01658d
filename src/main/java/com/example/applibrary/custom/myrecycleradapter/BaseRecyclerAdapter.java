/*
 * Generic RecyclerView adapter that keeps one list and gets every holder from setViewHolder,
 * whatever the view type. Each row is bound by passing its list item to CommonHolder.bindData.
 */
package com.example.applibrary.custom.myrecycleradapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器，子类只需提供每一行的ViewHolder
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<CommonHolder<T>> {

    private List<T> dataList = new ArrayList<>();

    //替换列表数据并刷新
    public void setDataList(List<T> dataList) {
        // The caller's list is kept by reference, so later edits to it appear only after another
        // notify call. Passing null makes getItemCount throw.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public abstract CommonHolder<T> setViewHolder(ViewGroup parent);

    @Override
    public CommonHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return setViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(CommonHolder<T> holder, int position) {
        holder.bindData(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
