/*
 * Lists the upkeep records of the community passed in and opens their add/edit page. initView
 * restores the community from the fragment arguments, adapter() attaches the adapter, and getData
 * loads that community's UpkeepInfo rows from DBManager. add() and a row's operation click both go
 * through setIntent, which starts IntentActivity for a result. A returned result code of 4113
 * reloads the rows.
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
import com.example.modulewuyesteward.adapter.MaintenanceAdapter;
import com.example.modulewuyesteward.entity.CommunityInfo;
import com.example.modulewuyesteward.entity.DBManager;
import com.example.modulewuyesteward.entity.UpkeepInfo;
import com.example.modulewuyesteward.fragment.MyFragment;

import java.util.List;

public class MaintenanceRecordFragment extends MyFragment {

    CommunityInfo communityInfo;
    TextView maintenancerecord_hint;
    RecyclerView maintenancerecord_rv;
    List<UpkeepInfo> listUpkeepInfo;
    MaintenanceAdapter maintenanceAdapter;
    UpkeepInfo upkeepInfo;

    public MaintenanceRecordFragment() {
    }

    @SuppressLint("ValidFragment")
    public MaintenanceRecordFragment(CommunityInfo communityInfo) {
        this.communityInfo = communityInfo;
        Bundle bundle = new Bundle();
        bundle.putSerializable("CommunityInfo", communityInfo);
        setArguments(bundle);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_maintenancerecord;
    }

    @Override
    protected void initView(View inflate, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before getData, which calls communityInfo.getId(). On an instance with no
        // arguments, getArguments() is null and this line throws.
        communityInfo = (CommunityInfo) getArguments().getSerializable("CommunityInfo");
        super.initView(inflate, inflater, container, savedInstanceState);
        setTitle("维护费用记录");
        setGoBackIsShow(true);
        setAddIsShow(true);
        maintenancerecord_hint = inflate.findViewById(R.id.maintenancerecord_hint);
        maintenancerecord_rv = inflate.findViewById(R.id.maintenancerecord_rv);
        // adapter() goes before getData(), since getData passes the rows to maintenanceAdapter.
        adapter();
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is ignored; only result code 4113 reloads the rows.
        if (resultCode == 4113) {
            getData();
        }
    }

    @Override
    protected void add() {
        setIntent(0, null);
    }

    /**
     * Opens the page chosen by MyApplication.funcItem with "index" 5, where the owner list sends 0
     * under the same key. add() passes flag 0 and no record, and a row click passes 1 and its
     * UpkeepInfo. The record is put only when non-null, while the community is always put.
     */
    private void setIntent(int flag, UpkeepInfo upkeepInfo) {
        Intent intent = new Intent(getContext(), IntentActivity.class);
        intent.putExtra(MyApplication.flagIntent, MyApplication.funcItem);
        intent.putExtra("flag", flag);
        intent.putExtra("index", 5);
        Bundle bundle = new Bundle();
        bundle.putSerializable("CommunityInfo", communityInfo);
        if (upkeepInfo != null) {
            bundle.putSerializable("UpkeepInfo", upkeepInfo);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, 4112);
    }

    private void adapter() {
        maintenancerecord_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        maintenanceAdapter = new MaintenanceAdapter(new MaintenanceAdapter.OperationClick() {
            @Override
            public void operation(UpkeepInfo upkeepInfo) {
                setIntent(1, upkeepInfo);
            }
        });
        maintenancerecord_rv.setAdapter(maintenanceAdapter);
    }

    private void getData() {
        listUpkeepInfo = DBManager.getDbManager().getUpkeepInfos(communityInfo.getId());
        // Only the hint's visibility follows the row count; the RecyclerView is left visible.
        maintenancerecord_hint.setVisibility(listUpkeepInfo.size() == 0 ? View.VISIBLE : View.GONE);
        maintenanceAdapter.setDataList(listUpkeepInfo);
    }

}
