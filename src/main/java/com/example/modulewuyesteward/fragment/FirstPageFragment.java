/*
 * Shows the home page and picks one of three layouts from how many communities the database
 * returns for display. With none, it shows a clickable hint that opens the add-community screen.
 * With exactly one, it reuses the inherited function grid under that community's header. With
 * several, it shows a list whose rows open a community detail screen. getData reloads the data
 * when the view is created, when a launched activity returns result code 4113, and when the page
 * becomes visible while resumed.
 */
package com.example.modulewuyesteward.fragment;

import android.content.Intent;
import android.graphics.Color;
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
import com.example.modulewuyesteward.adapter.CommunityAdapter;
import com.example.modulewuyesteward.entity.CommunityInfo;
import com.example.modulewuyesteward.entity.DBManager;

import java.util.List;

public class FirstPageFragment extends OperationFragment {

    RecyclerView fragment_firstpage_rv;
    TextView fragment_firstpage_hint;
    /**
     * Set true in onResume and false in onPause, so setUserVisibleHint reloads only while the
     * fragment is resumed and its views exist.
     */
    boolean isView;

    List<CommunityInfo> listCommunityInfo;
    CommunityAdapter communityAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_firstpage;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs OperationFragment's setup first. That setup binds the header, the single-community
        // panel and the function grid that setView and getData use below.
        super.initView(view, inflater, container, savedInstanceState);
        fragment_firstpage_rv = view.findViewById(R.id.fragment_firstpage_rv);
        fragment_firstpage_hint = view.findViewById(R.id.fragment_firstpage_hint);

        fragment_firstpage_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), IntentActivity.class);
                intent.putExtra(MyApplication.flagIntent, MyApplication.communityAdd);
                startActivityForResult(intent, 4112);
            }
        });

        // The adapter must exist before getData, because the several-communities branch hands it
        // the list.
        adapter();
        getData();
    }

    //由其他界面，再回到第一界面时执行
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any returning activity that sets 4113 triggers a
        // reload.
        if(resultCode==4113){
            getData();
        }
    }

    //FragmentPage切换结束才执行
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser&&isView)getData();
    }
    @Override
    public void onResume() {
        super.onResume();
        isView = true;
    }
    @Override
    public void onPause() {
        super.onPause();
        isView = false;
    }


    private void adapter() {
        fragment_firstpage_rv.setLayoutManager(new LinearLayoutManager(getContext()));

        // Each tapped row sends its CommunityInfo as a serializable extra under the same
        // "CommunityInfo" key that OperationFragment uses.
        communityAdapter = new CommunityAdapter(1, new CommunityAdapter.OperationClick() {
            @Override
            public void operation(CommunityInfo communityInfo) {
                Intent intent = new Intent(getContext(), IntentActivity.class);
                intent.putExtra(MyApplication.flagIntent, MyApplication.communityInfo);

                Bundle bundle = new Bundle();
                bundle.putSerializable("CommunityInfo", communityInfo);
                intent.putExtras(bundle);

                startActivity(intent);
            }
        });

        fragment_firstpage_rv.setAdapter(communityAdapter);
    }

    private void getData() {
        listCommunityInfo = DBManager.getDbManager().getShowCommunityInfos();

        // Resets the header color on every load so it doesn't keep the color set by the
        // one-community branch after the count changes.
        action_title_bg.setBackgroundColor(Color.parseColor("#BF1EDEB8"));

        switch (setView(listCommunityInfo.size())) {
            case 0:
                setTitle("小区列表");
                break;
            case 1:
                // Storing the single community in the inherited field makes the function grid pass
                // it along when an item is tapped.
                communityInfo = listCommunityInfo.get(0);
                setTitle(communityInfo.getName());

                action_title_bg.setBackgroundColor(Color.parseColor("#3F454F"));
                fragment_operation_no.setText("编号：XQ-" + communityInfo.getId());
                include_firstview_site.setText(communityInfo.getSite());
                break;
            default:
                setTitle("小区列表");
                communityAdapter.setDataList(listCommunityInfo);
                break;
        }
    }

    /**
     * Toggles the three layouts and returns size unchanged so getData can switch on it. For
     * example, size 3 hides the hint and the panel, shows the list and reaches the default branch.
     */
    private int setView(int size) {
        fragment_operation_rl.setVisibility(size == 1 ? View.VISIBLE : View.GONE);
        fragment_operation_rv.setVisibility(size == 1 ? View.VISIBLE : View.GONE);
        fragment_firstpage_rv.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
        fragment_firstpage_hint.setVisibility(size < 1 ? View.VISIBLE : View.GONE);
        return size;
    }
}
