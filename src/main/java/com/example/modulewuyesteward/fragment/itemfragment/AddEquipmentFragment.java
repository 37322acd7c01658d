/*
 * Adds a device to a community (flag 0, built from a CommunityInfo) or shows an existing device
 * for editing and deletion (flag 1, built from an EquipmentInfo). The constructors store their
 * inputs in the arguments Bundle, and initView reads them back before it sets up the title bar and
 * calls viewInit, which locks and fills the fields. In detail mode the title-bar button works in
 * two steps: the first press unlocks the editable fields, and the second runs judgeInput, which
 * checks the input and writes through DBManager. A successful add, update or delete ends in
 * setIntent, which closes the host activity.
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
import com.example.modulewuyesteward.R;
import com.example.modulewuyesteward.entity.CommunityInfo;
import com.example.modulewuyesteward.entity.DBManager;
import com.example.modulewuyesteward.entity.EquipmentInfo;
import com.example.modulewuyesteward.fragment.MyFragment;

import java.util.Date;

/**
 * 添加设备界面
 */
public class AddEquipmentFragment extends MyFragment {

    EditText addequipment_name; // 设备名称
    EditText addequipment_number; // 设备编号
    EditText addequipment_type; // 设备类型
    EditText addequipment_site; // 设备位置
    EditText addequipment_status; // 设备状态
    EditText addequipment_usename; //当前使用者姓名
    EditText addequipment_usephone;//当前使用者手机号码
    TextView addequipment_delect; // 刪除

    CommunityInfo communityInfo;
    /**
     * Set to 0 by the CommunityInfo constructor, which puts no "flag" argument, because
     * Bundle.getInt returns 0 for a missing key.
     */
    int flag; // 0 添加  1 设备详情
    EquipmentInfo equipmentInfo;

    /**
     * Turns true on the first 修改 press in detail mode, and no code here sets it back to false, so
     * every later press saves.
     */
    boolean isSave;//是否启动保存

    MyDialogTwoButton myDialogTwoButton;

    public AddEquipmentFragment() {
    }

    @SuppressLint("ValidFragment")
    public AddEquipmentFragment(CommunityInfo communityInfo) {
        this.communityInfo = communityInfo;
        // initView reads these values from the arguments rather than the fields, so they are still
        // there when the system recreates the fragment through the empty constructor.
        Bundle bundle = new Bundle();
        bundle.putSerializable("CommunityInfo", communityInfo);
        setArguments(bundle);
    }

    //设备信息
    @SuppressLint("ValidFragment")
    public AddEquipmentFragment(int flag, EquipmentInfo equipmentInfo) {
        this.flag = flag;
        this.equipmentInfo = equipmentInfo;
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putSerializable("EquipmentInfo", equipmentInfo);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_addequipment;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before super.initView; in add mode EquipmentInfo comes back null, and in detail
        // mode CommunityInfo does.
        flag = getArguments().getInt("flag");
        communityInfo = (CommunityInfo) getArguments().getSerializable("CommunityInfo");
        equipmentInfo = (EquipmentInfo) getArguments().getSerializable("EquipmentInfo");
        super.initView(view, inflater, container, savedInstanceState);
        setTitle(flag == 0 ? "设备添加" : "设备详情");
        setGoBackIsShow(true);
        setOtherIsShow(true);
        setOther(flag == 0 ? "保存" : "修改");
        viewInit(view);
    }

    @Override
    protected void other() {
        // Add mode saves on the first press. In detail mode the first press only unlocks the
        // fields and sets isSave, and later presses save.
        if (flag == 0 || isSave) {
            judgeInput();
        } else {
            isSave = true;
            // Passing isEdit true enables site, status, user name and phone but leaves name,
            // number and type locked.
            setClick(true, true);
            setOther("保存");
        }
    }

    //view初始化
    private void viewInit(View view) {
        addequipment_name = view.findViewById(R.id.addequipment_name);
        addequipment_number = view.findViewById(R.id.addequipment_number);
        addequipment_type = view.findViewById(R.id.addequipment_type);
        addequipment_site = view.findViewById(R.id.addequipment_site);
        addequipment_status = view.findViewById(R.id.addequipment_status);
        addequipment_usename = view.findViewById(R.id.addequipment_usename);
        addequipment_usephone = view.findViewById(R.id.addequipment_usephone);
        addequipment_delect = view.findViewById(R.id.addequipment_delect);
        // Delete is offered only in detail mode, because there must be a stored device to remove.
        addequipment_delect.setVisibility(flag == 0 ? View.GONE : View.VISIBLE);
        addequipment_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delectDialog();
            }
        });

        // Add mode enables all seven fields and detail mode disables all seven, because isEdit is
        // false so the method runs to the end.
        setClick(flag == 0, false);

        if (equipmentInfo != null) {
            addequipment_name.setText(equipmentInfo.getName());
            addequipment_number.setText(equipmentInfo.getIdNumber());
            addequipment_type.setText(equipmentInfo.getType());
            addequipment_site.setText(equipmentInfo.getSite());
            addequipment_status.setText(equipmentInfo.getStatusExplain());
            addequipment_usename.setText(equipmentInfo.getUseName());
            addequipment_usephone.setText(equipmentInfo.getUsePhone());
        }
    }

    //是否可以编辑
    private void setClick(boolean state, boolean isEdit) {
        addequipment_site.setEnabled(state);
        addequipment_status.setEnabled(state);
        addequipment_usename.setEnabled(state);
        addequipment_usephone.setEnabled(state);
        if (isEdit) {
            return;
        }
        addequipment_name.setEnabled(state);
        addequipment_number.setEnabled(state);
        addequipment_type.setEnabled(state);
    }

    //对输入进行判断
    private void judgeInput() {
        String name = addequipment_name.getText().toString();
        String number = addequipment_number.getText().toString();
        String type = addequipment_type.getText().toString();
        if (flag == 0) {
            // Only plain spaces are stripped, so "  " becomes "" and fails the check, while a tab
            // still counts as input. Name, number and type are checked only in add mode because
            // they stay locked in detail mode.
            if (name.replaceAll(" ", "").length() <= 0) {
                toast("请输入设备名称");
                return;
            }

            if (number.replaceAll(" ", "").length() <= 0) {
                toast("请输入设备编号");
                return;
            }

            if (type.replaceAll(" ", "").length() <= 0) {
                toast("请输入设备类型");
                return;
            }
        }
        // The checks run in order (site, status, user name, phone) and stop at the first blank
        // field, so the user sees one toast at a time.
        String site = addequipment_site.getText().toString();
        if (site.replaceAll(" ", "").length() <= 0) {
            toast("请输入设备所在位置");
            return;
        }

        String status = addequipment_status.getText().toString();
        if (status.replaceAll(" ", "").length() <= 0) {
            toast("请输入设备当前状态");
            return;
        }

        String useName = addequipment_usename.getText().toString();
        if (useName.replaceAll(" ", "").length() <= 0) {
            toast("请输入设备当前使用者");
            return;
        }

        String usePhone = addequipment_usephone.getText().toString();
        if (usePhone.replaceAll(" ", "").length() <= 0) {
            toast("请输入当前使用者手机号码");
            return;
        }

        if (flag == 0) { // 设备添加
            equipmentInfo = new EquipmentInfo();
            // The id is the current time in milliseconds.
            equipmentInfo.setId(new Date().getTime());
            equipmentInfo.setName(name);
            equipmentInfo.setIdNumber(number);
            equipmentInfo.setType(type);
            equipmentInfo.setSite(site);
            equipmentInfo.setStatusExplain(status);
            equipmentInfo.setUseName(useName);
            equipmentInfo.setUsePhone(usePhone);
            // The community id, name and site come from the CommunityInfo given to the add
            // constructor.
            equipmentInfo.setCommunityId(communityInfo.getId());
            equipmentInfo.setCommunityName(communityInfo.getName());
            equipmentInfo.setCommunitySite(communityInfo.getSite());
            // If the insert returns false, nothing is shown and the screen stays open.
            if (DBManager.getDbManager().addEquipmentInfo(equipmentInfo)) {
                setIntent("设备添加成功！");
            }
        } else { // 设备修改
            // Only the four unlocked fields are written onto the object that came in through the
            // arguments; name, number and type keep their stored values.
            equipmentInfo.setStatusExplain(status);
            equipmentInfo.setSite(site);
            equipmentInfo.setUseName(useName);
            equipmentInfo.setUsePhone(usePhone);
            if (DBManager.getDbManager().upEquipmentInfo(equipmentInfo)) {
                setIntent("设备信息修改成功！");
            }
        }
    }

    //刪除设备提示框
    private void delectDialog() {
        // The dialog is built once and reused. Its callback reads equipmentInfo when the user
        // confirms, not when the dialog is built.
        if (myDialogTwoButton == null) {
            myDialogTwoButton = new MyDialogTwoButton(getContext(), "您是否要删除该设备信息？", new DialogOnClick() {
                @Override
                public void operate() { // 刪除設備
                    if (DBManager.getDbManager().delectEquipmentInfo(equipmentInfo)) {
                        setIntent("设备信息删除成功！");
                    }
                }
            });
        }
        myDialogTwoButton.show();
    }

    //设置intent信息
    private void setIntent(String str) {
        // Sets result code 4113 with an empty intent and finishes the host activity, so the screen
        // that opened it gets the result.
        toast(str);
        Intent intent = new Intent();
        getActivity().setResult(4113, intent);
        getActivity().finish();
    }
}
