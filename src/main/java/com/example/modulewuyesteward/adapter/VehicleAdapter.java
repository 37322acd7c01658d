/*
 * Lists vehicles with a plate-number line and a parking-space line, and passes the tapped row's
 * VehicleInfo to the OperationClick callback given to the constructor.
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
import com.example.modulewuyesteward.entity.VehicleInfo;

public class VehicleAdapter extends BaseRecyclerAdapter<VehicleInfo> {//VehicleInfo是列表的数据的模型类型
    OperationClick operationClick;

    public VehicleAdapter(OperationClick operationClick) {
        this.operationClick = operationClick;
    }


    @Override//每一行使用的ViewHolder
    public CommonHolder<VehicleInfo> setViewHolder(ViewGroup parent) {
        // Each holder inflates R.layout.item_vehicle into parent.
        return new VehicleHolder(parent.getContext(), parent);
    }

    class VehicleHolder extends CommonHolder<VehicleInfo> {
        TextView item_vehicle_cp, item_vehicle_cw;
        LinearLayout item_vehicle_bg;

        /**
         * Views are looked up once per holder and reused on each bind.
         */
        public VehicleHolder(Context context, ViewGroup viewGroup) {
            super(context, viewGroup, R.layout.item_vehicle);
            item_vehicle_bg = itemView.findViewById(R.id.item_vehicle_bg);
            item_vehicle_cp = itemView.findViewById(R.id.item_vehicle_cp);
            item_vehicle_cw = itemView.findViewById(R.id.item_vehicle_cw);
        }

        @Override
        public void bindData(VehicleInfo vehicleInfo) {//绑定数据并设置点击回调
            // The label comes first: plate X shows as "车牌号：X" and stall Y as "车位：Y".
            item_vehicle_cp.setText("车牌号：" + vehicleInfo.getvNo());
            item_vehicle_cw.setText("车位：" + vehicleInfo.getStall());

            // Replaced on every bind, so a recycled row reports the vehicle it now shows.
            item_vehicle_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationClick.operation(vehicleInfo);

                }
            });

        }

    }

    /**
     * Implemented by the list's owner to act on the chosen vehicle.
     */
    public interface OperationClick {
        void operation(VehicleInfo vehicleInfo);
    }


}
