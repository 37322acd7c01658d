/*
 * Lists equipment rows showing name and id number, and reports the tapped row's EquipmentInfo to
 * the OperationClick callback passed to the constructor.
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
import com.example.modulewuyesteward.entity.EquipmentInfo;

public class EquipmentAdapter extends BaseRecyclerAdapter<EquipmentInfo> {//EquipmentInfo是列表的数据的模型类型
    /**
     * Set once in the constructor and invoked from every row click.
     */
    OperationClick operationClick;

    public EquipmentAdapter(OperationClick operationClick) {
        this.operationClick = operationClick;
    }


    @Override//每一行使用的ViewHolder
    public CommonHolder<EquipmentInfo> setViewHolder(ViewGroup parent) {
        // Each holder inflates R.layout.item_equipment into parent.
        return new EquipmentHolder(parent.getContext(), parent);
    }

    /**
     * Holds one row; views are looked up once in the constructor and reused on each bind.
     */
    class EquipmentHolder extends CommonHolder<EquipmentInfo> {
        TextView item_equipment_name, item_equipment_number;
        LinearLayout item_equipment_bg;

        public EquipmentHolder(Context context, ViewGroup viewGroup) {
            super(context, viewGroup, R.layout.item_equipment);
            item_equipment_bg = itemView.findViewById(R.id.item_equipment_bg);
            item_equipment_name = itemView.findViewById(R.id.item_equipment_name);
            item_equipment_number = itemView.findViewById(R.id.item_equipment_number);
        }

        @Override
        public void bindData(EquipmentInfo equipmentInfo) {//绑定数据并设置点击回调
            item_equipment_name.setText(equipmentInfo.getName());
            item_equipment_number.setText(equipmentInfo.getIdNumber());

            // Rebinding replaces the listener, so a recycled row passes the item it currently
            // shows.
            item_equipment_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationClick.operation(equipmentInfo);
                }
            });

        }

    }

    /**
     * Implemented by the list's owner to handle the chosen equipment.
     */
    public interface OperationClick {
        void operation(EquipmentInfo equipmentInfo);
    }

}
