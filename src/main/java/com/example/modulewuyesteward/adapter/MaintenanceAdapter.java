/*
 * Lists upkeep records as a device-name line plus a line with the amount and a formatted time.
 * Tapping a row passes its UpkeepInfo to the OperationClick callback given to the constructor.
 */
package com.example.modulewuyesteward.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.applibrary.custom.myrecycleradapter.BaseRecyclerAdapter;
import com.example.applibrary.custom.myrecycleradapter.CommonHolder;
import com.example.applibrary.utils.DateUtils;
import com.example.modulewuyesteward.R;
import com.example.modulewuyesteward.entity.UpkeepInfo;

public class MaintenanceAdapter extends BaseRecyclerAdapter<UpkeepInfo> {//UpkeepInfo是列表的数据的模型类型
    OperationClick operationClick;

    public MaintenanceAdapter(OperationClick operationClick) {
        this.operationClick = operationClick;
    }


    @Override//每一行使用的ViewHolder
    public CommonHolder<UpkeepInfo> setViewHolder(ViewGroup parent) {
        // Each holder inflates R.layout.item_upkeep into parent.
        return new UpkeepHolder(parent.getContext(), parent);
    }

    class UpkeepHolder extends CommonHolder<UpkeepInfo> {
        TextView item_upkeep_name, item_upkeep_oth;
        LinearLayout item_upkeep_bg;

        public UpkeepHolder(Context context, ViewGroup viewGroup) {
            super(context, viewGroup, R.layout.item_upkeep);
            item_upkeep_bg = itemView.findViewById(R.id.item_upkeep_bg);
            item_upkeep_name = itemView.findViewById(R.id.item_upkeep_name);
            item_upkeep_oth = itemView.findViewById(R.id.item_upkeep_oth);
        }

        @Override
        public void bindData(UpkeepInfo upkeepInfo) {//绑定数据并设置点击回调
            // The name is shown after the "设备名称：" label.
            item_upkeep_name.setText("设备名称：" + upkeepInfo.getName());
            // For a money value of 120 this gives "金额：120（元）", then four spaces, then "时间："
            // followed by getUpDateTime formatted by DateUtils with the pattern yyyy-MM-dd
            // HH:mm:ss.
            item_upkeep_oth.setText("金额：" + upkeepInfo.getMoney() + "（元）" + "    " + "时间：" +
                    DateUtils.getLongToStringDate(upkeepInfo.getUpDateTime(), "yyyy-MM-dd HH:mm:ss"));

            // Replaced on every bind, so a recycled row reports the record it now shows.
            item_upkeep_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationClick.operation(upkeepInfo);
                }
            });

        }

    }

    /**
     * Implemented by the list's owner to handle the chosen record.
     */
    public interface OperationClick {
        void operation(UpkeepInfo upkeepInfo);
    }

}
