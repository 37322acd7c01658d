/*
 * Adds a parking stall for an owner (flag 0, built from an OwnerInfo) or shows an existing stall
 * with the owner's name, a call button and a delete button (flag 1, built from a VehicleInfo). The
 * constructors store their inputs in the arguments, and initView reads them back, binds the views,
 * sets visibility by mode and fills the fields. The title-bar button saves at once in add mode. In
 * detail mode its first press unlocks the license and stall fields and a later press saves. Each
 * successful DBManager write toasts, returns result 4113 and finishes the host activity.
 */
package com.example.modulewuyesteward.fragment.itemfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.applibrary.dialog.MyDialogTwoButton;
import com.example.applibrary.dialog.interfac.DialogOnClick;
import com.example.applibrary.utils.PermissionUtils;
import com.example.modulewuyesteward.R;
import com.example.modulewuyesteward.entity.DBManager;
import com.example.modulewuyesteward.entity.OwnerInfo;
import com.example.modulewuyesteward.entity.VehicleInfo;
import com.example.modulewuyesteward.fragment.MyFragment;

import java.util.Date;

/**
 * 添加车位信息
 */
public class AddVehicleFragment extends MyFragment {
    EditText addvehicle_license, addvehicle_stall;
    TextView addvehicle_phone, addvehicle_name, addvehicle_delect;
    ImageView addvehicle_call;

    LinearLayout addvehicle_ll; // 设置业主姓名和电话号码布局集合

    /**
     * Set to 0 by the OwnerInfo constructor, which puts no "flag" argument, so getInt returns its
     * default.
     */
    int flag; // 0 车位添加  1 车位信息
    VehicleInfo vehicleInfo;
    OwnerInfo ownerInfo;

    MyDialogTwoButton myDialogTwoButton; //刪除对话框

    public AddVehicleFragment() {
    }

    @SuppressLint("ValidFragment")
    public AddVehicleFragment(OwnerInfo ownerInfo) {  // 车位添加
        this.ownerInfo = ownerInfo;
        Bundle bundle = new Bundle();
        bundle.putSerializable("OwnerInfo", ownerInfo);
        setArguments(bundle);
    }

    //车位信息
    @SuppressLint("ValidFragment")
    public AddVehicleFragment(int flag, VehicleInfo vehicleInfo) { //车位信息
        this.flag = flag;
        this.vehicleInfo = vehicleInfo;
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putSerializable("VehicleInfo", vehicleInfo);
        setArguments(bundle);
    }

    /**
     * Set on the first 修改 press in detail mode so that the next press goes to judgeInput; nothing
     * here resets it.
     */
    boolean isSave;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_addvehicle;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read from the arguments before super.initView; the object that was not supplied for this
        // mode comes back null.
        flag = getArguments().getInt("flag");
        ownerInfo = (OwnerInfo) getArguments().getSerializable("OwnerInfo");
        vehicleInfo = (VehicleInfo) getArguments().getSerializable("VehicleInfo");
        super.initView(view, inflater, container, savedInstanceState);
        addvehicle_license = view.findViewById(R.id.addvehicle_license);
        addvehicle_stall = view.findViewById(R.id.addvehicle_stall);
        addvehicle_name = view.findViewById(R.id.addvehicle_name);
        addvehicle_ll = view.findViewById(R.id.addvehicle_ll);
        addvehicle_phone = view.findViewById(R.id.addvehicle_phone);
        addvehicle_call = view.findViewById(R.id.addvehicle_call);
        addvehicle_delect = view.findViewById(R.id.addvehicle_delect);
        // One listener serves both clickable views and tells them apart by view id.
        addvehicle_call.setOnClickListener(onClickListener);
        addvehicle_delect.setOnClickListener(onClickListener);
        setTitle(flag == 0 ? "车位添加" : "车位信息");
        setGoBackIsShow(true);
        setOtherIsShow(true);
        setOther(flag == 0 ? "保存" : "修改");
        // The owner name, the phone-and-call row and the delete button appear only in detail mode,
        // where a stored VehicleInfo holds that data.
        addvehicle_name.setVisibility(flag == 0 ? View.GONE : View.VISIBLE);
        addvehicle_ll.setVisibility(flag == 0 ? View.GONE : View.VISIBLE);
        addvehicle_delect.setVisibility(flag == 0 ? View.GONE : View.VISIBLE);

        // License and stall can be edited only in add mode until 修改 is pressed.
        isClick(flag == 0);

        if (vehicleInfo != null) {
            addvehicle_license.setText(vehicleInfo.getvNo());
            addvehicle_stall.setText(vehicleInfo.getStall());
            // Label text goes in front of the stored values, so these views are for display only
            // and are not read back on save.
            addvehicle_name.setText("业主姓名：  " + vehicleInfo.getOwnerName());
            addvehicle_phone.setText("联系电话：  " + vehicleInfo.getOwnerPhone());
        }
    }

    @Override
    protected void other() {
        if (flag == 0 || isSave) {
            judgeInput();
        } else {
            isSave = true;
            isClick(true);
            setOther("保存");
        }

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.addvehicle_call) { // 拨打电话
                // The call is made only when PermissionUtils.callPermission returns true;
                // otherwise a toast asks the user to turn on the dial permission in settings.
                if (PermissionUtils.callPermission(getContext()))
                    goCall(vehicleInfo.getOwnerPhone());
                else toast("请在设置中开启拨号权限");
            } else if (v.getId() == R.id.addvehicle_delect) { // 刪除
                delectDialog();
            }
        }
    };

    //车位号是否可以编辑
    private void isClick(boolean state) {
        addvehicle_license.setEnabled(state);
        addvehicle_stall.setEnabled(state);
    }

    //删除对话框
    private void delectDialog() {
        if (myDialogTwoButton == null) {
            myDialogTwoButton = new MyDialogTwoButton(getContext(), "您是否要删除该车位信息？", new DialogOnClick() {
                @Override
                public void operate() {
                    // The stall is deleted by id alone, using the vehicleInfo held when the user
                    // confirms.
                    if (DBManager.getDbManager().delectVehicleInfo(vehicleInfo.getId())) {
                        setIntent("车位信息删除成功！");
                    }
                }
            });
        }
        myDialogTwoButton.show();
    }

    //判断输入
    private void judgeInput() {
        String license = addvehicle_license.getText().toString(); //车牌号
        // Plain spaces are removed before the length test, so " " counts as empty and stops the
        // save with a toast.
        if (license.replaceAll(" ", "").length() == 0) {
            toast("请输入车牌号");
            return;
        }

        String stall = addvehicle_stall.getText().toString(); //车位号
        if (stall.replaceAll(" ", "").length() == 0) {
            toast("请输入小区车位号");
            return;
        }

        // A new stall copies the community and owner details from the OwnerInfo, and its id is the
        // current time in milliseconds.
        if (flag == 0) { //车位添加
            vehicleInfo = new VehicleInfo();
            vehicleInfo.setId(new Date().getTime());
            vehicleInfo.setvNo(license);
            vehicleInfo.setStall(stall);
            vehicleInfo.setCommunityId(ownerInfo.getCommunityId());
            vehicleInfo.setCommunityName(ownerInfo.getCommunityName());
            vehicleInfo.setCommunitySite(ownerInfo.getCommunitySite());
            vehicleInfo.setOwnerId(ownerInfo.getId());
            vehicleInfo.setOwnerName(ownerInfo.getName());
            vehicleInfo.setOwnerPhone(ownerInfo.getPhone());
            // A false result from addVehicleInfo is reported as "this vehicle already has a
            // stall", and the screen stays open.
            if (DBManager.getDbManager().addVehicleInfo(vehicleInfo)) {
                setIntent("车位添加成功");
            } else {
                toast("该车已有车位");
            }
        } else {//车位修改
            vehicleInfo.setvNo(license);
            vehicleInfo.setStall(stall);
            // Only the license and stall change on the existing object; if the update returns
            // false, nothing is shown.
            if (DBManager.getDbManager().upVehicleInfo(vehicleInfo)) {
                setIntent("修改成功");
            }
        }

    }

    /**
     * 拨打电话
     *
     * @param phone 联系人电话
     */
    private void goCall(String phone) {
        Intent intent = new Intent();
        // ACTION_CALL dials at once without the dialer's confirmation step, which is why the
        // caller checks the call permission first.
        intent.setAction(Intent.ACTION_CALL);
        // A number such as "12345" becomes the URI "tel:12345".
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    //设置intent信息
    private void setIntent(String str) {
        // Toasts, sets result 4113 with an empty intent and finishes the host activity.
        toast(str);
        Intent intent = new Intent();
        getActivity().setResult(4113, intent);
        getActivity().finish();
    }
}
