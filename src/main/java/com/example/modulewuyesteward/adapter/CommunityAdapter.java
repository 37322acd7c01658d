/*
 * Lists communities as rows showing name and address. When the adapter is built with flag 2, each
 * row also shows owner, vehicle and equipment counts. The flag is fixed at construction, so each
 * holder sets count visibility once when it is created, and bindData only fills in text. Tapping a
 * row hands its CommunityInfo to the OperationClick callback given to the constructor.
 */
package com.example.modulewuyesteward.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.applibrary.custom.myrecycleradapter.BaseRecyclerAdapter;
import com.example.applibrary.custom.myrecycleradapter.CommonHolder;
import com.example.modulewuyesteward.R;
import com.example.modulewuyesteward.entity.CommunityInfo;

public class CommunityAdapter extends BaseRecyclerAdapter<CommunityInfo> {//CommunityInfo是列表的数据的模型类型
    /**
     * Any value other than 2 hides the count icons and numbers.
     */
    int flag;//为2时显示业主数、车位数和设备数
    /**
     * Receives the tapped community from each row's click listener.
     */
    OperationClick operationClick;

    public CommunityAdapter(int flag, OperationClick operationClick) {
        this.flag = flag;
        this.operationClick = operationClick;
    }

    @Override//每一行使用的ViewHolder
    public CommonHolder<CommunityInfo> setViewHolder(ViewGroup parent) {
        // Each holder inflates R.layout.item_community into parent.
        return new CommunityInfoHolder(parent.getContext(), parent);
    }

    class CommunityInfoHolder extends CommonHolder<CommunityInfo> {

        TextView item_community_name, item_community_site, item_community_rsnumber, item_community_cwnumber, item_community_sbnumber;
        ImageView item_community_rs,  item_community_cw,  item_community_sb;
        RelativeLayout item_community_bg;

        public CommunityInfoHolder(Context context, ViewGroup viewGroup) {
            super(context, viewGroup, R.layout.item_community);
            item_community_bg = itemView.findViewById(R.id.item_community_bg);
            item_community_name = itemView.findViewById(R.id.item_community_name);
            item_community_site = itemView.findViewById(R.id.item_community_site);
            item_community_rs = itemView.findViewById(R.id.item_community_rs);//业主人数图片
            item_community_cw = itemView.findViewById(R.id.item_community_cw); //车位数图片
            item_community_sb = itemView.findViewById(R.id.item_community_sb);//设备数图片
            item_community_rsnumber = itemView.findViewById(R.id.item_community_rsnumber);//业主人数
            item_community_cwnumber = itemView.findViewById(R.id.item_community_cwnumber);//车位数
            item_community_sbnumber = itemView.findViewById(R.id.item_community_sbnumber);//设备数

            // Visibility depends only on the adapter's flag, which is set before any holder
            // exists. It is therefore applied once here rather than on every bind.
            isShow();
        }

        @Override
        public void bindData(CommunityInfo communityInfo) {
            item_community_name.setText(communityInfo.getName());
            item_community_site.setText(communityInfo.getSite());

            // With any other flag the count views are gone, so their text is left unset.
            if(flag==2){//显示各项数量
                // Appending "" turns the count into a string before setText.
                item_community_rsnumber.setText(communityInfo.getOwnerNumber()+"");
                item_community_cwnumber.setText(communityInfo.getVehicleNumber()+"");
                item_community_sbnumber.setText(communityInfo.getEquipmentNumber()+"");
            }

            // The listener is replaced on every bind, so a recycled row reports the community it
            // now shows rather than an earlier one.
            item_community_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    operationClick.operation(communityInfo);
                }
            });


        }

        /**
         * Toggles the three icons and the three number views together as one group.
         */
        private void isShow() {
            if (flag == 2) {//显示数量
                item_community_rs.setVisibility(View.VISIBLE);
                item_community_cw.setVisibility(View.VISIBLE);
                item_community_sb.setVisibility(View.VISIBLE);
                item_community_rsnumber.setVisibility(View.VISIBLE);
                item_community_cwnumber.setVisibility(View.VISIBLE);
                item_community_sbnumber.setVisibility(View.VISIBLE);
            } else {//隐藏数量
                item_community_rs.setVisibility(View.GONE);
                item_community_cw.setVisibility(View.GONE);
                item_community_sb.setVisibility(View.GONE);
                item_community_rsnumber.setVisibility(View.GONE);
                item_community_cwnumber.setVisibility(View.GONE);
                item_community_sbnumber.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Implemented by the list's owner to act on the chosen community.
     */
    public interface OperationClick {
        void operation(CommunityInfo communityInfo);
    }

}
