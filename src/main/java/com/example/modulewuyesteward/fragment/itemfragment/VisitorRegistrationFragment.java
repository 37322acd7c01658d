/*
 * Adds a visitor record for a community, or shows an existing one for deletion, chosen by the int
 * flag in the arguments: 0 means add, and any other value means view. In add mode the toolbar
 * "other" button checks the four input fields, builds a VisitorsInfo stamped with the current time
 * and community data, and stores it through DBManager. In view mode the fields are filled and
 * locked, and the same button opens a confirmation dialog that deletes the record by id. A
 * successful write ends the host activity with result code 4113, which the list fragments watch in
 * order to reload.
 */
package com.example.modulewuyesteward.fragment.itemfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.applibrary.dialog.MyDialogTwoButton;
import com.example.applibrary.dialog.interfac.DialogOnClick;
import com.example.applibrary.utils.DateUtils;
import com.example.modulewuyesteward.R;
import com.example.modulewuyesteward.entity.CommunityInfo;
import com.example.modulewuyesteward.entity.DBManager;
import com.example.modulewuyesteward.entity.VisitorsInfo;
import com.example.modulewuyesteward.fragment.MyFragment;

import java.util.Date;

/**
 * 拜访添加
 */
public class VisitorRegistrationFragment extends MyFragment {

    /**
     * 0 selects add mode. The CommunityInfo constructor stores no "flag" key, so getInt returns 0
     * for it.
     */
    int flag;
    VisitorsInfo visitorsInfo;
    CommunityInfo communityInfo;
    MyDialogTwoButton myDialogTwoButton;

    EditText visitorregistration_fk_name;
    EditText visitorregistration_fk_phone;
    EditText visitorregistration_yz_name;
    EditText visitorregistration_yz_phone;
    TextView visitorregistration_time;

    public VisitorRegistrationFragment() {
    }

    /**
     * Add-mode constructor: no "flag" or "VisitorsInfo" key is stored, so initView gets flag 0 and
     * a null visitorsInfo.
     */
    @SuppressLint("ValidFragment")
    public VisitorRegistrationFragment(CommunityInfo communityInfo) {
        this.communityInfo = communityInfo;
        Bundle bundle = new Bundle();
        bundle.putSerializable("CommunityInfo", communityInfo);
        setArguments(bundle);
    }

    /**
     * View-mode constructor: it stores the flag and the record but no CommunityInfo, so
     * communityInfo stays null. The delete path used in this mode needs only visitorsInfo.
     */
    @SuppressLint("ValidFragment")
    public VisitorRegistrationFragment(int flag, VisitorsInfo visitorsInfo) {
        this.flag = flag;
        this.visitorsInfo = visitorsInfo;
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putSerializable("VisitorsInfo", visitorsInfo);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_visitorregistration;
    }

    @Override
    protected void initView(View v, LayoutInflater localInflater, ViewGroup root, Bundle savedInstanceState) {
        flag = getArguments().getInt("flag");
        communityInfo = (CommunityInfo) getArguments().getSerializable("CommunityInfo");
        visitorsInfo = (VisitorsInfo) getArguments().getSerializable("VisitorsInfo");
        super.initView(v, localInflater, root, savedInstanceState);
        // The title and the "other" button text both follow flag: 0 gives 拜访添加 and 保存, and any
        // other value gives 拜访信息 and 删除.
        setTitle(flag == 0 ? "拜访添加" : "拜访信息");
        setGoBackIsShow(true);
        setOtherIsShow(true);
        setOther(flag == 0 ? "保存" : "删除");

        visitorregistration_fk_name = v.findViewById(R.id.visitorregistration_fk_name);
        visitorregistration_fk_phone = v.findViewById(R.id.visitorregistration_fk_phone);
        visitorregistration_yz_name = v.findViewById(R.id.visitorregistration_yz_name);
        visitorregistration_yz_phone = v.findViewById(R.id.visitorregistration_yz_phone);
        visitorregistration_time = v.findViewById(R.id.visitorregistration_time);
        // Only a stored record has a visit time, so the field is hidden while adding.
        visitorregistration_time.setVisibility(flag == 0 ? View.GONE : View.VISIBLE);

        // The fields are filled and disabled whenever a record was passed in, so an existing visit
        // is shown read-only.
        if (visitorsInfo != null) {
            visitorregistration_fk_name.setText(visitorsInfo.getName());
            visitorregistration_fk_phone.setText(visitorsInfo.getPhone());
            visitorregistration_yz_name.setText(visitorsInfo.getOwnerName());
            visitorregistration_yz_phone.setText(visitorsInfo.getOwnerPhone());
            visitorregistration_time.setText("拜访时间：" + visitorsInfo.getDateTime());
            visitorregistration_fk_name.setEnabled(false);
            visitorregistration_fk_phone.setEnabled(false);
            visitorregistration_yz_name.setEnabled(false);
            visitorregistration_yz_phone.setEnabled(false);
        }
    }

    @Override
    protected void other() {
        // Picks the toolbar action by the mode that initView read.
        if (flag == 0) {
            judgeInput();
        } else {
            delectDialog();
        }
    }

    /**
     * 输入框判断添加拜访
     */
    private void judgeInput() {
        String name = visitorregistration_fk_name.getText().toString();
        // Only space characters are removed before the length check, so "  " becomes "" and stops
        // with a toast. The fields are checked in order, and the first empty one returns early, so
        // nothing is saved.
        if (name.replaceAll(" ", "").length() == 0) {
            toast("请输入访客姓名");
            return;
        }
        String phone = visitorregistration_fk_phone.getText().toString();
        if (phone.replaceAll(" ", "").length() == 0) {
            toast("请输入访客电话");
            return;
        }
        String ownerName = visitorregistration_yz_name.getText().toString();
        if (ownerName.replaceAll(" ", "").length() == 0) {
            toast("请输入业主姓名");
            return;
        }
        String ownerPhone = visitorregistration_yz_phone.getText().toString();
        if (ownerPhone.replaceAll(" ", "").length() == 0) {
            toast("请输入业主电话");
            return;
        }
        visitorsInfo = new VisitorsInfo();
        // The id is the current time in milliseconds. Deletion later finds the record by this id.
        visitorsInfo.setId(new Date().getTime());
        visitorsInfo.setName(name);
        visitorsInfo.setPhone(phone);
        visitorsInfo.setOwnerName(ownerName);
        visitorsInfo.setOwnerPhone(ownerPhone);
        // The date and time are stored both separately and combined. The combined string is the
        // one shown after 拜访时间 in view mode.
        visitorsInfo.setDate(DateUtils.getToday("yyyy-MM-dd"));
        visitorsInfo.setTime(DateUtils.getToday("HH:mm:ss"));
        visitorsInfo.setDateTime(DateUtils.getNowDateTime("yyyy-MM-dd HH:mm:ss"));
        // Needs communityInfo, which only the CommunityInfo constructor supplies. That constructor
        // is also the one that leads to add mode.
        visitorsInfo.setCommunityId(communityInfo.getId());
        visitorsInfo.setCommunityName(communityInfo.getName());
        visitorsInfo.setCommunitySite(communityInfo.getSite());
        // On a false return nothing happens: there is no toast, and the screen stays open.
        if (DBManager.getDbManager().addVisitorsInfo(visitorsInfo)) {
            setIntent("访客添加成功");
        }
    }

    /**
     * 删除访客信息
     */
    private void delectDialog() {
        // The dialog is built on first use and reused on later taps. Its callback reads
        // visitorsInfo when the button is clicked.
        if (myDialogTwoButton == null) {
            myDialogTwoButton = new MyDialogTwoButton(getContext(), "您是否要删除该车位信息？", new DialogOnClick() {
                @Override
                public void operate() {
                    if (DBManager.getDbManager().delectVisitorsInfo(visitorsInfo.getId())) {
                        setIntent("车位信息删除成功！");
                    }
                }
            });
        }
        myDialogTwoButton.show();
    }

    private void setIntent(String toast) {
        toast(toast);
        Intent intent = new Intent();
        // An empty Intent is enough, because the list fragments check only the result code 4113
        // before reloading.
        getActivity().setResult(4113, intent);
        getActivity().finish();
    }
}
