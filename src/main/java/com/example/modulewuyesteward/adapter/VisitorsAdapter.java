/*
 * Lists visitor records in a RecyclerView and reports a tapped record back through the
 * OperationClick callback passed to the constructor. The base adapter calls setViewHolder to build
 * each row holder, which looks up its three views once. bindData then fills in the name and phone
 * after fixed label prefixes and wires the click on the row background.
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
import com.example.modulewuyesteward.entity.VisitorsInfo;

public class VisitorsAdapter extends BaseRecyclerAdapter<VisitorsInfo> {

    /**
     * Callback given at construction; every row tap is routed here, so it has to be set before any
     * row can be tapped.
     */
    OperationClick operationClick;

    public VisitorsAdapter(OperationClick operationClick) {
        this.operationClick = operationClick;
    }

    /**
     * Lets the hosting screen decide what a tap does; it receives the exact record bound to the
     * tapped row.
     */
    public interface OperationClick {
        void operation(VisitorsInfo info);
    }

    @Override
    public CommonHolder<VisitorsInfo> setViewHolder(ViewGroup parent) {
        return new VisitorsHolder(parent.getContext(),parent);
    }

    class VisitorsHolder extends CommonHolder<VisitorsInfo> {

        LinearLayout item_visitors_bg;
        TextView item_visitors_name;
        TextView item_visitors_phone;

        public VisitorsHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_visitors);
            item_visitors_bg = itemView.findViewById(R.id.item_visitors_bg);
            item_visitors_name = itemView.findViewById(R.id.item_visitors_name);
            item_visitors_phone = itemView.findViewById(R.id.item_visitors_phone);
        }

        @Override
        public void bindData(VisitorsInfo visitorsInfo) {
            item_visitors_name.setText("访客：" + visitorsInfo.getName());
            item_visitors_phone.setText("电话：" + visitorsInfo.getPhone());
            // A fresh listener is set on every bind and replaces the old one, so a recycled holder
            // reports the record it currently shows rather than an earlier one.
            item_visitors_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    operationClick.operation(visitorsInfo);
                }
            });
        }
    }
}
