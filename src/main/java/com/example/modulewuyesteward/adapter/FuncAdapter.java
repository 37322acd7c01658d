/*
 * Shows function tiles, each an icon and a title taken from a FuncInfo. Tapping a tile sends its
 * FuncInfo to the OperationClick callback given to the constructor.
 */
package com.example.modulewuyesteward.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.applibrary.custom.myrecycleradapter.BaseRecyclerAdapter;
import com.example.applibrary.custom.myrecycleradapter.CommonHolder;
import com.example.modulewuyesteward.R;
import com.example.modulewuyesteward.entity.FuncInfo;

public class FuncAdapter extends BaseRecyclerAdapter<FuncInfo> {//FuncInfo是列表的数据的模型类型
    OperationClick operationClick;

    public FuncAdapter(OperationClick operationClick) {
        this.operationClick = operationClick;
    }


    @Override//每一行使用的ViewHolder
    public CommonHolder<FuncInfo> setViewHolder(ViewGroup parent) {
        // Each holder inflates R.layout.item_func into parent.
        return new FuncHolder(parent.getContext(), parent);
    }

    class FuncHolder extends CommonHolder<FuncInfo> {
        ImageView item_func_image;
        TextView item_func_title;
        LinearLayout item_func_ll;


        /**
         * Views are looked up once here and reused on each bind.
         */
        public FuncHolder(Context context, ViewGroup viewGroup) {
            super(context, viewGroup, R.layout.item_func);
            item_func_ll = itemView.findViewById(R.id.item_func_ll);
            item_func_image = itemView.findViewById(R.id.item_func_image);
            item_func_title = itemView.findViewById(R.id.item_func_title);
        }

        @Override
        public void bindData(FuncInfo funcInfo) {//绑定数据并设置点击回调
            // getImage is used as a drawable resource id, as setImageResource requires.
            item_func_image.setImageResource(funcInfo.getImage());
            item_func_title.setText(funcInfo.getName());

            // Set on every bind, so a recycled tile reports the FuncInfo it now shows.
            item_func_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationClick.operation(funcInfo);
                }
            });

        }

    }

    /**
     * Implemented by the menu's owner to act on the chosen function.
     */
    public interface OperationClick {
        void operation(FuncInfo funcInfo);
    }

}
