/*
 * Lists the owners of the community passed in and opens the owner add/edit page. initView restores
 * the community from the fragment arguments and attaches the adapter. getData then loads that
 * community's OwnerInfo rows from DBManager and shows either the list or an empty hint. The add
 * action and a row's operation click both go through setIntent, which starts IntentActivity for a
 * result, and a returned result code of 4113 reloads the rows.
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
import com.example.modulewuyesteward.adapter.OwnerAddressBookAdapter;
import com.example.modulewuyesteward.entity.CommunityInfo;
import com.example.modulewuyesteward.entity.DBManager;
import com.example.modulewuyesteward.entity.OwnerInfo;
import com.example.modulewuyesteward.fragment.MyFragment;

import java.util.List;

public class OwnerAddressBookFragment extends MyFragment {

    CommunityInfo communityInfo;
    List<OwnerInfo> listOwnerInfo;
    RecyclerView owneraddressbook_rv;
    OwnerAddressBookAdapter ownerAddressBookAdapter;
    TextView owneraddressbook_hint;

    /**
     * Empty constructor for system rebuilds. It sets no arguments, so initView throws unless
     * arguments are supplied some other way.
     */
    public OwnerAddressBookFragment() {
    }

    @SuppressLint("ValidFragment")
    public OwnerAddressBookFragment(CommunityInfo communityInfo){
        this.communityInfo = communityInfo;
        Bundle bundle = new Bundle();
        bundle.putSerializable("CommunityInfo", communityInfo);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_owneraddressbook;
    }

    @Override
    protected void initView(View inflate, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before super.initView and getData. getData calls communityInfo.getId(), so a
        // missing "CommunityInfo" entry ends in a NullPointerException there.
        communityInfo = (CommunityInfo) getArguments().getSerializable("CommunityInfo");
        super.initView(inflate, inflater, container, savedInstanceState);
        setTitle("业主通讯录");
        setGoBackIsShow(true);
        setAddIsShow(true);
        owneraddressbook_rv = inflate.findViewById(R.id.owneraddressbook_rv);
        owneraddressbook_hint = inflate.findViewById(R.id.owneraddressbook_hint);
        // adapter() runs first because getData() passes the rows to ownerAddressBookAdapter.
        adapter();
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any child page finishing with 4113 triggers a
        // reload.
        if (resultCode == 4113) {
            getData();
        }
    }

    @Override
    protected void add() {
        setIntent(0, null);
    }

    private void adapter() {
        owneraddressbook_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        ownerAddressBookAdapter = new OwnerAddressBookAdapter(new OwnerAddressBookAdapter.OperationClick() {
            @Override
            public void operation(OwnerInfo ownerInfo) {
                setIntent(1,ownerInfo);
            }
        });
            owneraddressbook_rv.setAdapter(ownerAddressBookAdapter);
    }

    private void getData() {
        listOwnerInfo = DBManager.getDbManager().getOwnerInfos(communityInfo.getId());

        // As in the community list but not the equipment or upkeep lists, the RecyclerView is
        // hidden when the list is empty, so only the hint shows. With one or more owners, only the
        // list shows.
        if (listOwnerInfo.size() == 0) {
            owneraddressbook_hint.setVisibility(View.VISIBLE);
            owneraddressbook_rv.setVisibility(View.GONE);
        } else {
            owneraddressbook_hint.setVisibility(View.GONE);
            owneraddressbook_rv.setVisibility(View.VISIBLE);
        }
        ownerAddressBookAdapter.setDataList(listOwnerInfo);
    }

    /**
     * Routes through MyApplication.funcItem with "index" 0. add() passes flag 0 and no owner, and
     * a row click passes 1 and its OwnerInfo. The OwnerInfo is added only when non-null, while the
     * community is always put.
     */
    private void setIntent(int flag, OwnerInfo ownerInfo) {
        Intent intent = new Intent(getContext(), IntentActivity.class);
        intent.putExtra(MyApplication.flagIntent, MyApplication.funcItem);
        intent.putExtra("index", 0);
        intent.putExtra("flag", flag);
        Bundle bundle = new Bundle();
        bundle.putSerializable("CommunityInfo", communityInfo);
        if (ownerInfo != null)
            bundle.putSerializable("OwnerInfo", ownerInfo);
        intent.putExtras(bundle);
        // 4112 is the request code, and onActivityResult does not compare it.
        startActivityForResult(intent, 4112);
    }
}
