/*
 * Shows one community's function grid. The community comes from the constructor or, after
 * recreation, from the arguments, and fills the dark title bar with its name, number and site.
 * Each grid item opens IntentActivity with the funcItem flag, the item's index and that community.
 * The grid is built from MyApplication's parallel funcNames and images arrays, one item per name.
 * FirstPageFragment extends this class, reuses these views and sets communityInfo itself.
 */
package com.example.modulewuyesteward.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.modulewuyesteward.IntentActivity;
import com.example.modulewuyesteward.MyApplication;
import com.example.modulewuyesteward.R;
import com.example.modulewuyesteward.adapter.FuncAdapter;
import com.example.modulewuyesteward.entity.CommunityInfo;
import com.example.modulewuyesteward.entity.FuncInfo;

import java.util.ArrayList;
import java.util.List;

public class OperationFragment extends MyFragment {

    RelativeLayout fragment_operation_rl;
    RecyclerView fragment_operation_rv;
    TextView fragment_operation_no, include_firstview_site;

    List<FuncInfo> listFuncInfo = new ArrayList<>();
    FuncAdapter funcAdapter;
    CommunityInfo communityInfo;

    /**
     * Used when the system recreates the fragment; communityInfo then stays null until initView
     * reads the arguments.
     */
    public OperationFragment() {
    }

    /**
     * A fragment recreated by the system goes through the no-argument constructor, and gets
     * communityInfo back from the arguments set here.
     */
    @SuppressLint("ValidFragment")
    public OperationFragment(CommunityInfo communityInfo) {
        this.communityInfo = communityInfo;
        Bundle bundle = new Bundle();
        bundle.putSerializable("CommunityInfo", communityInfo);
        setArguments(bundle);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_operation;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the field keeps whatever was already assigned, which is null after the
        // no-argument constructor.
        if (getArguments() != null) communityInfo = (CommunityInfo) getArguments().getSerializable("CommunityInfo");
        super.initView(view, inflater, container, savedInstanceState);
        fragment_operation_rl = view.findViewById(R.id.fragment_operation_rl);
        fragment_operation_no = view.findViewById(R.id.fragment_operation_no);
        include_firstview_site = view.findViewById(R.id.include_firstview_site);
        fragment_operation_rv = view.findViewById(R.id.fragment_operation_rv);

        // With no community, the header keeps the base title-bar defaults.
        if (communityInfo != null) setView();

        adapter();
        setData();
    }

    private void setView() {
        setTitle(communityInfo.getName());
        action_title_bg.setBackgroundColor(Color.parseColor("#3F454F"));
        setGoBackIsShow(true);
        setOtherIsShow(false);
        fragment_operation_no.setText("编号：XQ-" + communityInfo.getId());
        include_firstview_site.setText(communityInfo.getSite());
    }

    private void adapter() {
        // Three columns, so for example nine functions fill three rows.
        fragment_operation_rv.setLayoutManager(new GridLayoutManager(getContext(), 3));

        funcAdapter = new FuncAdapter(new FuncAdapter.OperationClick() {
            @Override
            public void operation(FuncInfo funcInfo) {
                setIntent(funcInfo);
            }
        });
        fragment_operation_rv.setAdapter(funcAdapter);
    }

    private void setData() {
        // Clearing first keeps repeated calls from duplicating items.
        listFuncInfo.clear();
        for (int i = 0; i < MyApplication.funcNames.length; i++) {
            // images must hold at least as many entries as funcNames, or this throws at the first
            // missing index.
            listFuncInfo.add(new FuncInfo(i, MyApplication.funcNames[i], MyApplication.images[i]));
        }
        funcAdapter.setDataList(listFuncInfo);
    }

    private void setIntent(FuncInfo funcInfo) {
        Intent intent = new Intent(getContext(), IntentActivity.class);
        intent.putExtra(MyApplication.flagIntent, MyApplication.funcItem);
        // The item's position in funcNames identifies the chosen function, sent under the "index"
        // key.
        intent.putExtra("index", funcInfo.getIndex());

        Bundle bundle = new Bundle();
        // Holds null when no community was set.
        bundle.putSerializable("CommunityInfo", communityInfo);
        intent.putExtras(bundle);

        startActivity(intent);
    }

}
