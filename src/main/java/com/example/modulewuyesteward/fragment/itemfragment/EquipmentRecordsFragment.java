/*
 * Lists the equipment of the community passed in and opens the equipment add/edit page. The
 * community comes back from the fragment arguments in initView. getData then loads that
 * community's rows from DBManager into the adapter. The title-bar add action and a row's operation
 * click both go through setIntent, which starts IntentActivity for a result, and a result code of
 * 4113 on return reloads the rows.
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
import com.example.modulewuyesteward.adapter.EquipmentAdapter;
import com.example.modulewuyesteward.entity.CommunityInfo;
import com.example.modulewuyesteward.entity.DBManager;
import com.example.modulewuyesteward.entity.EquipmentInfo;
import com.example.modulewuyesteward.fragment.MyFragment;

import java.util.List;

/**
 * Shows equipment for one community. communityInfo must be set through the one-argument
 * constructor, because getData reads its id. It is kept in the arguments, so a page that the
 * system rebuilds has it too.
 */
public class EquipmentRecordsFragment extends MyFragment {

    /**
     * Reassigned from the arguments at the start of initView, so it is set even on an instance
     * built with the empty constructor, as long as the arguments hold a "CommunityInfo" entry.
     */
    CommunityInfo communityInfo;
    TextView equipmentrecords_hint;
    RecyclerView equipmentrecords_rv;
    List<EquipmentInfo> listEquipmentInfo;
    EquipmentAdapter equipmentAdapter;

    /**
     * Empty constructor the system uses to rebuild the fragment. It sets no arguments, so an
     * instance created directly through it has null getArguments() and initView throws.
     */
    public EquipmentRecordsFragment() {
    }

    @SuppressLint("ValidFragment")
    public EquipmentRecordsFragment(CommunityInfo communityInfo) {
        this.communityInfo = communityInfo;
        Bundle bundle = new Bundle();
        bundle.putSerializable("CommunityInfo", communityInfo);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_equipmentrecords;
    }

    @Override
    protected void initView(View inflate, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before super.initView and getData, because getData calls communityInfo.getId(). A
        // missing "CommunityInfo" entry yields null here, and that call then throws.
        communityInfo = (CommunityInfo) getArguments().getSerializable("CommunityInfo");
        super.initView(inflate, inflater, container, savedInstanceState);
        setTitle("小区设备信息");
        setGoBackIsShow(true);
        setAddIsShow(true);
        equipmentrecords_hint = inflate.findViewById(R.id.equipmentrecords_hint);
        equipmentrecords_rv = inflate.findViewById(R.id.equipmentrecords_rv);
        // adapter() must precede getData(), which passes the rows to equipmentAdapter.
        adapter();
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code counts here; requestCode is ignored.
        if (resultCode == 4113) {
            getData();
        }
    }

    @Override
    protected void add() {
        setIntent(0, null);
    }

    private void adapter() {
        equipmentrecords_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        equipmentAdapter = new EquipmentAdapter(new EquipmentAdapter.OperationClick() {
            @Override
            public void operation(EquipmentInfo equipmentInfo) {
                setIntent(1, equipmentInfo);
            }
        });
        equipmentrecords_rv.setAdapter(equipmentAdapter);
    }

    private void getData() {
        listEquipmentInfo = DBManager.getDbManager().getEquipmentInfos(communityInfo.getId());
        // Only the hint is toggled; the RecyclerView stays visible whether or not rows exist.
        equipmentrecords_hint.setVisibility(listEquipmentInfo.size() == 0 ? View.VISIBLE : View.GONE);
        equipmentAdapter.setDataList(listEquipmentInfo);
    }

    /**
     * add() passes 0 and no entity, and a row click passes 1 and its EquipmentInfo. The community
     * is put in both cases, and the EquipmentInfo only when it is non-null.
     */
    private void setIntent(int flag, EquipmentInfo equipmentInfo) {
        Intent intent = new Intent(getContext(), IntentActivity.class);
        intent.putExtra(MyApplication.flagIntent, MyApplication.equipmentAdd);
        intent.putExtra("flag", flag);
        Bundle bundle = new Bundle();
        bundle.putSerializable("CommunityInfo", communityInfo);
        if (equipmentInfo != null) {
            bundle.putSerializable("EquipmentInfo", equipmentInfo);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, 4112);
    }
}
