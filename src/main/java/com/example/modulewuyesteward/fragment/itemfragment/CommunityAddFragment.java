/*
 * Creates a community (flag 0) or shows a stored one (flag 1), where only its shown/hidden state
 * can change. initView takes flag and CommunityInfo from the arguments when present, sets up the
 * title bar and calls viewInit, which fills and locks the fields in detail mode and wires the
 * status image as a toggle. In add mode the title-bar button checks name and address, builds a
 * CommunityInfo and writes it only after a confirmation dialog. In detail mode the first press
 * unlocks the toggle, and a later press saves isShow by id. Each success toasts, returns result
 * 4113 and closes the host activity.
 */
package com.example.modulewuyesteward.fragment.itemfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.applibrary.dialog.MyDialogTwoButton;
import com.example.applibrary.dialog.interfac.DialogOnClick;
import com.example.applibrary.utils.DateUtils;
import com.example.modulewuyesteward.R;
import com.example.modulewuyesteward.entity.CommunityInfo;
import com.example.modulewuyesteward.entity.DBManager;
import com.example.modulewuyesteward.fragment.MyFragment;

import java.util.Date;

/**
 * 新增小区信息
 */
public class CommunityAddFragment extends MyFragment {
    EditText fragment_communityadd_name, fragment_communityadd_site;
    TextView fragment_communityadd_no, fragment_communityadd_time;
    ImageView fragment_communityadd_status;
    RelativeLayout fragment_communityadd_rl; // 小区编号，添加时间布局

    /**
     * Stays 0 when the fragment is created through the empty constructor with no arguments.
     */
    int flag = 0;// 0 是新增小区信息   1 是小区信息
    CommunityInfo communityInfo;
    /**
     * 1 selects the shown icon and any other value the hidden icon. In add mode nothing here
     * writes it, and it is not copied into the new CommunityInfo.
     */
    int isShow; // 是否显示

    public CommunityAddFragment() {
    }

    boolean isSave;

    MyDialogTwoButton myDialogTwoButton;

    @SuppressLint("ValidFragment")
    public CommunityAddFragment(int flag, CommunityInfo communityInfo) {
        this.flag = flag;
        this.communityInfo = communityInfo;
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putSerializable("CommunityInfo", communityInfo);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_communityadd;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null check lets the empty constructor be used without arguments: flag keeps 0 and
        // communityInfo stays null, which gives add mode.
        if (getArguments() != null) {
            flag = getArguments().getInt("flag");
            communityInfo = (CommunityInfo) getArguments().getSerializable("CommunityInfo");
        }
        super.initView(view, inflater, container, savedInstanceState);
        setTitle(flag == 0 ? "新增小区信息" : "小区信息");
        setGoBackIsShow(true);
        setOtherIsShow(true);
        setOther(flag == 0 ? "保存" : "编辑");
        viewInit(view);
    }

    @Override
    protected void other() {
        // In detail mode the first press enables only the status toggle, because name and address
        // cannot change after creation.
        if (flag == 0 || isSave) { // 新增小区信息
            judgeInput();
        } else {
            isSave = true;
            fragment_communityadd_status.setEnabled(true);
            setOther("保存");
        }
    }

    private void viewInit(View view) {
        fragment_communityadd_no = view.findViewById(R.id.fragment_communityadd_no);
        fragment_communityadd_name = view.findViewById(R.id.fragment_communityadd_name);
        fragment_communityadd_site = view.findViewById(R.id.fragment_communityadd_site);
        fragment_communityadd_rl = view.findViewById(R.id.fragment_communityadd_rl);
        fragment_communityadd_status = view.findViewById(R.id.fragment_communityadd_status);
        fragment_communityadd_time = view.findViewById(R.id.fragment_communityadd_time);

        // The number and the time row have data only for a stored community, so add mode hides
        // them.
        fragment_communityadd_no.setVisibility(flag == 0 ? View.GONE : View.VISIBLE);
        fragment_communityadd_rl.setVisibility(flag == 0 ? View.GONE : View.VISIBLE);

        // A stored community locks all three inputs and shows its id, time, name, address and
        // current show state.
        if (communityInfo != null) {
            fragment_communityadd_name.setEnabled(false);
            fragment_communityadd_site.setEnabled(false);
            fragment_communityadd_status.setEnabled(false);
            fragment_communityadd_no.setText("小区编号：" + communityInfo.getId());
            setIsShowView(communityInfo.getIsShow());
            fragment_communityadd_time.setText("添加时间：" + communityInfo.getDateTime());
            fragment_communityadd_name.setText(communityInfo.getName());
            fragment_communityadd_site.setText(communityInfo.getSite());
        }

        fragment_communityadd_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the state: 1 becomes 0, and 0 or any other value becomes 1.
                if (isShow == 1)
                    setIsShowView(0);
                else setIsShowView(1);
            }
        });
    }

    // 设置是否显示图片
    private void setIsShowView(int isShow) {
        this.isShow = isShow;
        fragment_communityadd_status.setImageResource(isShow == 1 ? R.mipmap.wuye_zt_xs : R.mipmap.wuye_zt_yc);
    }

    // 对输入进行判断
    private void judgeInput() {
        // Add mode only checks the input and builds the object here; the database write waits for
        // the user to confirm in hintDialog.
        if (flag == 0) { // 新增小区信息
            String name = fragment_communityadd_name.getText().toString();
            if (name.replaceAll(" ", "").length() <= 0) {
                toast("请输入新增小区名称");
                return;
            }
            String site = fragment_communityadd_site.getText().toString();
            if (site.replaceAll(" ", "").length() <= 0) {
                toast("请输入新增小区地址");
                return;
            }
            communityInfo = new CommunityInfo();
            // The id is the current time in milliseconds, and the time text comes from
            // DateUtils.getDateTime.
            communityInfo.setId(new Date().getTime());
            communityInfo.setName(name);
            communityInfo.setSite(site);
            communityInfo.setDateTime(DateUtils.getDateTime());
            hintDialog(); // 提示框显示
        } else {
            // Only the show flag is updated, looked up by the community's id; if the call returns
            // false, nothing is shown.
            if (DBManager.getDbManager().upCommunityInfo(communityInfo.getId(), isShow)) { // 修改小区显示状态
                setIntent("修改成功！");
            }
        }
    }

    //设置intent信息
    private void setIntent(String str) {
        toast(str);
        Intent intent = new Intent();
        getActivity().setResult(4113, intent);
        getActivity().finish();
    }

    //提示框
    private void hintDialog() {
        if (myDialogTwoButton == null) {
            // The dialog is built once. Its callback reads the communityInfo field when the user
            // confirms, so a later judgeInput call that replaces the object is the one that gets
            // saved.
            myDialogTwoButton = new MyDialogTwoButton(getContext(), "小区一旦添加不可修改名称和地址并无法删除，是否确定添加？", new DialogOnClick() {
                @Override
                public void operate() {
                    if (DBManager.getDbManager().addCommunityInfo(communityInfo)) {
                        setIntent("添加成功！");
                    } else {
                        toast("该小区已存在");
                    }
                }
            });
        }
        myDialogTwoButton.show();
    }
}
