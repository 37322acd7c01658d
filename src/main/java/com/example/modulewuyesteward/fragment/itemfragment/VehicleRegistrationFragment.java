/*
 * Shows the vehicle records stored for one community as a list, loaded from DBManager by the
 * community id. initView takes the CommunityInfo from the fragment arguments, sets up the
 * RecyclerView and its adapter, and then loads the data. The adapter must exist before getData
 * runs, because getData hands the list to it. Tapping a row opens IntentActivity for that vehicle,
 * and when a screen returns result code 4113 the list is reloaded from the database.
 */
package com.example.modulewuyesteward.fragment.itemfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.modulewuyesteward.IntentActivity;
import com.example.modulewuyesteward.MyApplication;
import com.example.modulewuyesteward.R;
import com.example.modulewuyesteward.adapter.VehicleAdapter;
import com.example.modulewuyesteward.entity.CommunityInfo;
import com.example.modulewuyesteward.entity.DBManager;
import com.example.modulewuyesteward.entity.VehicleInfo;
import com.example.modulewuyesteward.fragment.MyFragment;

import java.util.List;

/**
 * 车辆登记列表
 */
public class VehicleRegistrationFragment extends MyFragment {

    /**
     * Restored from the arguments in initView, so it is set again even after the system recreates
     * the fragment through the no-argument constructor.
     */
    CommunityInfo communityInfo;
    VehicleAdapter vehicleAdapter;
    List<VehicleInfo> listVehicleInfo;

    TextView vehicleregistration_hint;
    RecyclerView vehicleregistration_rv;

    /**
     * This constructor sets no arguments, and initView reads communityInfo from them, so the app
     * builds the fragment with the CommunityInfo constructor. The system rebuilds it through this
     * one and hands back those arguments.
     */
    public VehicleRegistrationFragment() {
    }

    /**
     * Stores the community under the "CommunityInfo" key, which is the key initView reads back.
     */
    @SuppressLint("ValidFragment")
    public VehicleRegistrationFragment(CommunityInfo communityInfo) {
        this.communityInfo = communityInfo;
        Bundle bundle = new Bundle();
        bundle.putSerializable("CommunityInfo", communityInfo);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vehicleregistration;
    }

    @Override
    protected void initView(View v, LayoutInflater localInflater, ViewGroup root, Bundle savedInstanceState) {
        // Read before super.initView runs. getArguments() must be non-null here, which holds when
        // the fragment was built with the CommunityInfo constructor or restored with its
        // arguments.
        communityInfo = (CommunityInfo) getArguments().getSerializable("CommunityInfo");
        super.initView(v, localInflater, root, savedInstanceState);
        setTitle("车辆登记");
        setGoBackIsShow(true);
        setOtherIsShow(false);

        vehicleregistration_hint = v.findViewById(R.id.vehicleregistration_hint);
        vehicleregistration_rv = v.findViewById(R.id.vehicleregistration_rv);
        vehicleregistration_rv.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter();
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, not requestCode. 4113 is the code
        // VisitorRegistrationFragment passes to setResult before finishing, so any child screen
        // that returns it triggers a reload.
        if (resultCode == 4113) {
            getData();
        }
    }

    /**
     * 适配器
     */
    private void adapter() {
        vehicleregistration_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        vehicleAdapter = new VehicleAdapter(new VehicleAdapter.OperationClick() {
            @Override
            public void operation(VehicleInfo vehicleInfo) {
                setIntent(vehicleInfo);
            }
        });
        vehicleregistration_rv.setAdapter(vehicleAdapter);
    }

    /**
     * 数据库获取数据
     */
    private void getData() {
        listVehicleInfo = DBManager.getDbManager().getVehicleInfos(communityInfo.getId());
        // The hint shows only for an empty result: 0 rows gives VISIBLE, and 3 rows gives GONE.
        vehicleregistration_hint.setVisibility(listVehicleInfo.size() == 0 ? View.VISIBLE : View.GONE);
        vehicleAdapter.setDataList(listVehicleInfo);
    }

    /**
     * 页面跳转
     */
    private void setIntent(VehicleInfo vehicleInfo) {
        Intent intent = new Intent(getContext(), IntentActivity.class);
        // Opens the stallAdd screen with flag 1 and the tapped VehicleInfo. The request code 4112
        // is not checked when the result comes back.
        intent.putExtra(MyApplication.flagIntent, MyApplication.stallAdd);
        intent.putExtra("flag", 1);
        Bundle bundle = new Bundle();
        bundle.putSerializable("VehicleInfo", vehicleInfo);
        intent.putExtras(bundle);
        startActivityForResult(intent, 4112);
    }
}
