/*
 * Lists the visitor records of one community, loaded from DBManager by the community id. It opens
 * IntentActivity either to add a visitor or to view a tapped one. initView takes the CommunityInfo
 * from the arguments, sets up the RecyclerView and its adapter, and then loads the data. When the
 * opened screen finishes with result code 4113, as VisitorRegistrationFragment does after saving
 * or deleting, the list is reloaded.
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
import com.example.modulewuyesteward.adapter.VisitorsAdapter;
import com.example.modulewuyesteward.entity.CommunityInfo;
import com.example.modulewuyesteward.entity.DBManager;
import com.example.modulewuyesteward.entity.VisitorsInfo;
import com.example.modulewuyesteward.fragment.MyFragment;

import java.util.List;

/**
 * 访客记录列表
 */
public class VisitorsToRecordFragment extends MyFragment {

    CommunityInfo communityInfo;
    VisitorsAdapter visitorsAdapter;
    List<VisitorsInfo> listVisitorsInfo;

    TextView visitorstorecord_hint;
    RecyclerView visitorstorecord_rv;

    public VisitorsToRecordFragment() {
    }

    @SuppressLint("ValidFragment")
    public VisitorsToRecordFragment(CommunityInfo communityInfo) {
        this.communityInfo = communityInfo;
        Bundle bundle = new Bundle();
        bundle.putSerializable("CommunityInfo", communityInfo);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_visitorstorecord;
    }

    @Override
    protected void initView(View v, LayoutInflater localInflater, ViewGroup root, Bundle savedInstanceState) {
        // Read from the arguments before super.initView so it survives recreation through the
        // no-argument constructor. getArguments() must be non-null here.
        communityInfo = (CommunityInfo) getArguments().getSerializable("CommunityInfo");
        super.initView(v, localInflater, root, savedInstanceState);
        setTitle("访客记录");
        setGoBackIsShow(true);
        // Shows the add button, whose tap calls add().
        setAddIsShow(true);

        visitorstorecord_hint = v.findViewById(R.id.visitorstorecord_hint);
        visitorstorecord_rv = v.findViewById(R.id.visitorstorecord_rv);

        adapter();
        getData();
    }

    @Override
    protected void add() {
        // Flag 0 with no record opens the add form.
        setIntent(0, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any child screen that returns 4113 reloads the list.
        if (resultCode == 4113) {
            getData();
        }
    }

    /**
     * 适配器
     */
    private void adapter() {
        visitorstorecord_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        visitorsAdapter = new VisitorsAdapter(new VisitorsAdapter.OperationClick() {
            @Override
            public void operation(VisitorsInfo visitorsInfo) {
                // A tapped row opens with flag 1, the view-and-delete mode.
                setIntent(1, visitorsInfo);
            }
        });
        visitorstorecord_rv.setAdapter(visitorsAdapter);
    }

    /**
     * 数据库获取数据
     */
    private void getData() {
        listVisitorsInfo = DBManager.getDbManager().getVisitorsInfos(communityInfo.getId());
        // The hint is visible only when the query returns no rows.
        visitorstorecord_hint.setVisibility(listVisitorsInfo.size() == 0 ? View.VISIBLE : View.GONE);
        visitorsAdapter.setDataList(listVisitorsInfo);
    }

    /**
     * 页面跳转
     */
    private void setIntent(int flag, VisitorsInfo visitorsInfo) {
        Intent intent = new Intent(getContext(), IntentActivity.class);
        // Sends the funcItem screen key, the flag, index 7 and the community. The "VisitorsInfo"
        // key is added only when a record is given, so add mode sends none.
        intent.putExtra(MyApplication.flagIntent, MyApplication.funcItem);
        intent.putExtra("flag", flag);
        intent.putExtra("index", 7);
        Bundle bundle = new Bundle();
        bundle.putSerializable("CommunityInfo", communityInfo);
        if (visitorsInfo != null) {
            bundle.putSerializable("VisitorsInfo", visitorsInfo);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, 4112);
    }
}
