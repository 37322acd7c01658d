/*
 * Lists owners as name and phone rows, and passes the tapped row's OwnerInfo to the OperationClick
 * callback given to the constructor.
 */
package com.example.modulewuyesteward.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.applibrary.custom.myrecycleradapter.BaseRecyclerAdapter;
import com.example.applibrary.custom.myrecycleradapter.CommonHolder;
import com.example.modulewuyesteward.R;
import com.example.modulewuyesteward.entity.OwnerInfo;

public class OwnerAddressBookAdapter extends BaseRecyclerAdapter<OwnerInfo> {//OwnerInfo是列表的数据的模型类型
    OperationClick operationClick;

    public OwnerAddressBookAdapter(OperationClick operationClick) {
        this.operationClick = operationClick;
    }


    @Override//每一行使用的ViewHolder
    public CommonHolder<OwnerInfo> setViewHolder(ViewGroup parent) {
        // Each holder inflates R.layout.item_owner into parent.
        return new OwnerHolder(parent.getContext(), parent);
    }

    class OwnerHolder extends CommonHolder<OwnerInfo> {
        TextView item_owner_name, item_owner_phone;
        LinearLayout item_owner_bg;

        /**
         * Views are looked up once per holder and reused on each bind.
         */
        public OwnerHolder(Context context, ViewGroup viewGroup) {
            super(context, viewGroup, R.layout.item_owner);
            item_owner_bg = itemView.findViewById(R.id.item_owner_bg);
            item_owner_name = itemView.findViewById(R.id.item_owner_name);
            item_owner_phone = itemView.findViewById(R.id.item_owner_phone);
        }

        @Override
        public void bindData(OwnerInfo ownerInfo) {//绑定数据并设置点击回调
            // Name and phone go to setText as returned, with no label, unlike the vehicle and
            // upkeep rows.
            item_owner_name.setText(ownerInfo.getName());
            item_owner_phone.setText(ownerInfo.getPhone());

            // Replaced on every bind, so a recycled row reports the owner it now shows.
            item_owner_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationClick.operation(ownerInfo);
                }
            });

        }

    }

    /**
     * Implemented by the list's owner to act on the chosen owner.
     */
    public interface OperationClick {
        void operation(OwnerInfo ownerInfo);
    }

}
