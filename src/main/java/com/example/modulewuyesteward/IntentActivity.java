/*
 * Hosts one fragment in a pager and picks that fragment from the launching intent. The string
 * extra under MyApplication.flagIntent chooses the screen. On the function route, an int "index"
 * extra picks one of the function screens. An int "flag" extra picks add mode (0 or absent) or
 * edit mode, where an entity read from the extras is handed to the fragment. init fills fraList
 * before binding the pager to it, and results with request code 4112 are passed on to that
 * fragment.
 */
package com.example.modulewuyesteward;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.applibrary.base.BaseActivity;
import com.example.applibrary.custom.NoScrollViewPager;
import com.example.modulewuyesteward.entity.CommunityInfo;
import com.example.modulewuyesteward.entity.EquipmentInfo;
import com.example.modulewuyesteward.entity.OwnerInfo;
import com.example.modulewuyesteward.entity.UpkeepInfo;
import com.example.modulewuyesteward.entity.VehicleInfo;
import com.example.modulewuyesteward.entity.VisitorsInfo;
import com.example.modulewuyesteward.fragment.OperationFragment;
import com.example.modulewuyesteward.fragment.itemfragment.AboutUsFragment;
import com.example.modulewuyesteward.fragment.itemfragment.AddEquipmentFragment;
import com.example.modulewuyesteward.fragment.itemfragment.AddVehicleFragment;
import com.example.modulewuyesteward.fragment.itemfragment.CommunityAddFragment;
import com.example.modulewuyesteward.fragment.itemfragment.CommunityManagementFragment;
import com.example.modulewuyesteward.fragment.itemfragment.EquipmentRecordsFragment;
import com.example.modulewuyesteward.fragment.itemfragment.FeedbackFragment;
import com.example.modulewuyesteward.fragment.itemfragment.MaintenanceRecordFragment;
import com.example.modulewuyesteward.fragment.itemfragment.OwnerAddressBookFragment;
import com.example.modulewuyesteward.fragment.itemfragment.OwnerRegisterFragment;
import com.example.modulewuyesteward.fragment.itemfragment.UpkeepCostsFragment;
import com.example.modulewuyesteward.fragment.itemfragment.VehicleRegistrationFragment;
import com.example.modulewuyesteward.fragment.itemfragment.VisitorRegistrationFragment;
import com.example.modulewuyesteward.fragment.itemfragment.VisitorsToRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class IntentActivity extends BaseActivity {
    /**
     * Assigned in setView and null until then.
     */
    NoScrollViewPager intentactivity_vp;
    /**
     * Backing list for the pager adapter; each matched branch of setAddFragment adds exactly one
     * fragment, so it holds zero or one entry.
     */
    protected List<Fragment> fraList = new ArrayList<Fragment>();

    @Override
    protected int getLayoutId() {
        //获取布局id
        return R.layout.layout_intentactivity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBar(this, R.id.action_linear_bar);
        // Order matters: fraList must be filled before setView gives it to the pager adapter,
        // whose getCount and getItem read the list.
        setAddFragment();
        setView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 4112 with a non-null result intent is forwarded, and it goes to
        // fraList.get(0), the single hosted fragment.
        if (requestCode == 4112) {
            if (data != null) {
                fraList.get(0).onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    private void setAddFragment() {
        // Clearing first keeps the list to just the fragment chosen for the current intent.
        fraList.clear();
        // A value that matches none of the cases adds nothing, which leaves the pager with no
        // pages.
        switch (getIntent().getStringExtra(MyApplication.flagIntent)) {
            case MyApplication.community://跳转小区首页
                fraList.add(new CommunityManagementFragment());//初始化fragment
                break;
            case MyApplication.stallAdd://跳转到车辆注册
                // "flag" defaults to 0 when absent, so only an explicit non-zero flag opens edit
                // mode. Edit mode passes the constant 1 and the VehicleInfo extra instead of the
                // OwnerInfo.
                if (getIntent().getIntExtra("flag", 0) == 0) {
                    fraList.add(new AddVehicleFragment((OwnerInfo) getIntent().getExtras().getSerializable("OwnerInfo")));//初始化fragment
                } else {
                    fraList.add(new AddVehicleFragment(1, (VehicleInfo) getIntent().getExtras().getSerializable("VehicleInfo")));//初始化fragment
                }
                break;
            case MyApplication.communityAdd://跳转到添加小区
                // Same add/edit split: a new community takes no arguments, while editing passes 1
                // and the CommunityInfo extra.
                if (getIntent().getIntExtra("flag", 0) == 0) {
                    fraList.add(new CommunityAddFragment());//添加小区信息
                } else {
                    fraList.add(new CommunityAddFragment(1, (CommunityInfo) getIntent().getExtras().getSerializable("CommunityInfo")));//修改小区信息
                }
                break;
            case MyApplication.communityInfo://跳转到小区功能列表
                // The fragment gets the community stored under "CommunityInfo"; this line reads
                // the extras bundle directly.
                fraList.add(new OperationFragment((CommunityInfo) getIntent().getExtras().getSerializable("CommunityInfo")));//初始化fragment
                break;
            case MyApplication.equipmentAdd://跳转到添加设备
                // Add mode ties the new equipment to the CommunityInfo extra; edit mode takes the
                // EquipmentInfo extra instead.
                if (getIntent().getIntExtra("flag", 0) == 0) {
                    fraList.add(new AddEquipmentFragment((CommunityInfo) getIntent().getExtras().getSerializable("CommunityInfo")));//初始化fragment
                } else {
                    fraList.add(new AddEquipmentFragment(1, (EquipmentInfo) getIntent().getExtras().getSerializable("EquipmentInfo")));//初始化fragment
                }
                break;
            case MyApplication.aboutUs://跳转到关于我们
                fraList.add(new AboutUsFragment());//初始化fragment
                break;
            case MyApplication.feedback://跳转到意见反馈
                fraList.add(new FeedbackFragment());//初始化fragment
                break;
            case MyApplication.funcItem://跳转到功能页面
                // Read once and shared by the index cases below; the edit branches use their own
                // entity extra instead.
                CommunityInfo communityInfo= (CommunityInfo) getIntent().getExtras().getSerializable("CommunityInfo");
                // "index" defaults to 0. Index 0 and any value outside 1..8 fall to default, the
                // owner register screen; for example, index 9 opens OwnerRegisterFragment.
                switch (getIntent().getIntExtra("index", 0)) {
                    default:
                        if (getIntent().getIntExtra("flag", 0) == 0) {//添加业主
                            fraList.add(new OwnerRegisterFragment(communityInfo));
                        } else {//修改业主
                            fraList.add(new OwnerRegisterFragment(1, (OwnerInfo) getIntent().getExtras().getSerializable("OwnerInfo")));
                        }
                        break;
                    case 1:
                        fraList.add(new OwnerAddressBookFragment(communityInfo));
                        break;
                    case 2:
                        fraList.add(new VehicleRegistrationFragment(communityInfo));
                        break;
                    case 3:
                        fraList.add(new EquipmentRecordsFragment(communityInfo));
                        break;
                    // Indexes 4 and 5 both open UpkeepCostsFragment, in add or edit mode depending
                    // on "flag".
                    case 4:
                    case 5:
                        if (getIntent().getIntExtra("flag", 0) == 0) {//添加维修费用
                            fraList.add(new UpkeepCostsFragment(communityInfo));
                        } else {///修改维修费用
                            fraList.add(new UpkeepCostsFragment(1, (UpkeepInfo) getIntent().getExtras().getSerializable("UpkeepInfo")));

                        }
                        break;
                    case 6:
                        fraList.add(new MaintenanceRecordFragment(communityInfo));
                        break;
                    case 7:
                        // Visitor registration has the same add/edit split; edit mode passes 1 and
                        // the VisitorsInfo extra.
                        if (getIntent().getIntExtra("flag", 0) == 0) {//添加访客登记
                            fraList.add(new VisitorRegistrationFragment(communityInfo));
                        } else {//修改访客登记
                            fraList.add(new VisitorRegistrationFragment(1, (VisitorsInfo) getIntent().getExtras().getSerializable("VisitorsInfo")));

                        }
                        break;
                    case 8:
                        fraList.add(new VisitorsToRecordFragment(communityInfo));
                        break;
                }
                break;
        }
    }

    protected void setView() {
        intentactivity_vp = findViewById(R.id.intentactivity_vp);
        // The anonymous adapter reads fraList directly: getCount returns its size and getItem(i)
        // returns entry i.
        intentactivity_vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fraList.get(i);
            }

            @Override
            public int getCount() {
                return fraList.size();
            }
        });
    }


}
