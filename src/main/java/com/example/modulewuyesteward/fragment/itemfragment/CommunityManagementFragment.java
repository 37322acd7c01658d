/*
 * Lists the stored communities and opens the community add/edit page. initView attaches the list's
 * adapter and loads the rows from DBManager. The empty hint, the title-bar add action and a row's
 * operation click each start IntentActivity for a result. When that page returns, a result code of
 * 4113 reloads the list. adapter() has to run before getData(), because getData hands the rows to
 * the adapter that adapter() creates.
 */
package com.example.modulewuyesteward.fragment.itemfragment;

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
import com.example.modulewuyesteward.adapter.CommunityAdapter;
import com.example.modulewuyesteward.entity.CommunityInfo;
import com.example.modulewuyesteward.entity.DBManager;
import com.example.modulewuyesteward.fragment.MyFragment;

import java.util.List;

public class CommunityManagementFragment extends MyFragment {

    RecyclerView communitymanagement_rv;
    List<CommunityInfo> listCommunityInfo;
    CommunityAdapter communityAdapter;
    TextView communitymanagement_hint;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_communitymanagement;
    }

    @Override
    protected void initView(View inflate, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflate, inflater, container, savedInstanceState);
        setTitle("小区管理");
        setGoBackIsShow(true);
        setAddIsShow(true);
        communitymanagement_rv = inflate.findViewById(R.id.communitymanagement_rv);
        communitymanagement_hint = inflate.findViewById(R.id.communitymanagement_hint);
        // adapter() comes first because getData() calls communityAdapter.setDataList, which would
        // throw a NullPointerException on a null adapter.
        adapter();
        getData();
        // With no communities the list is hidden and the hint is shown, so tapping the hint does
        // the same as the add action.
        communitymanagement_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIntent();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any child page that finishes with 4113 triggers a reload.
        // Other result codes, such as the default from a back press, leave the list as it is.
        if (resultCode == 4113) {
            getData();
        }
    }

    @Override
    protected void add() {
        setIntent();
    }

    private void adapter() {
        communitymanagement_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // A row's operation opens the same page as add, but with "flag" set to 1 and the tapped
        // CommunityInfo passed as a Serializable extra, so that page receives the entity.
        communityAdapter = new CommunityAdapter(1, new CommunityAdapter.OperationClick() {
            @Override
            public void operation(CommunityInfo communityInfo) {
                Intent intent = new Intent(getContext(), IntentActivity.class);
                intent.putExtra(MyApplication.flagIntent, MyApplication.communityAdd);
                intent.putExtra("flag", 1);
                Bundle bundle = new Bundle();
                bundle.putSerializable("CommunityInfo", communityInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, 4112);
            }
        });
        communitymanagement_rv.setAdapter(communityAdapter);
    }

    private void getData() {
        // Each call replaces the list with a fresh read from DBManager rather than updating the
        // old one.
        listCommunityInfo = DBManager.getDbManager().getCommunityInfos();

        // The hint and the list are shown in turn: an empty result shows only the hint, and one or
        // more rows show only the list.
        communitymanagement_hint.setVisibility(listCommunityInfo.size() == 0 ? View.VISIBLE : View.GONE);
        communitymanagement_rv.setVisibility(listCommunityInfo.size() == 0 ? View.GONE : View.VISIBLE);
        communityAdapter.setDataList(listCommunityInfo);
    }

    private void setIntent() {
        // Unlike the row path, no "flag" extra and no CommunityInfo are put, so the receiving page
        // gets neither.
        Intent intent = new Intent(getContext(), IntentActivity.class);
        intent.putExtra(MyApplication.flagIntent, MyApplication.communityAdd);
        startActivityForResult(intent, 4112);
    }
}
