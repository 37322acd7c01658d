/*
 * Lets a user add a new owner to a community, or view, edit and delete an existing owner, and
 * links to that owner's parking-space screen. The mode is held in flag, which initView restores
 * from the arguments Bundle. With 0, judgeInput builds a fresh OwnerInfo from the form and the
 * community. Any other value fills the form from the passed OwnerInfo and starts read-only. The
 * toolbar's other() toggles: in view mode the first press unlocks phone and location and relabels
 * the button, and the next press runs judgeInput. Every successful add, update or delete goes
 * through setIntent, which returns result code 4113 and finishes the host activity.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.applibrary.dialog.MyDialogTwoButton;
import com.example.applibrary.dialog.interfac.DialogOnClick;
import com.example.applibrary.utils.PermissionUtils;
import com.example.modulewuyesteward.IntentActivity;
import com.example.modulewuyesteward.MyApplication;
import com.example.modulewuyesteward.R;
import com.example.modulewuyesteward.entity.CommunityInfo;
import com.example.modulewuyesteward.entity.DBManager;
import com.example.modulewuyesteward.entity.OwnerInfo;
import com.example.modulewuyesteward.entity.VehicleInfo;
import com.example.modulewuyesteward.fragment.MyFragment;

import java.util.Date;

public class OwnerRegisterFragment extends MyFragment {
    EditText ownerregister_name,ownerregister_idcrd,ownerregister_phone,ownerregister_site;
    TextView ownerregister_add_cw,ownerregister_delect;
    /**
     * Set on the first toolbar press in view mode and never cleared, so every later press
     * validates and saves.
     */
    boolean isSave;
    int flag=0;
    CommunityInfo communityInfo;
    VehicleInfo vehicleInfo;
    OwnerInfo ownerInfo;
    MyDialogTwoButton myDialogTwoButton;
    /**
     * Starts as the first button's value, so a new owner defaults to that choice; the radio
     * listener and setView overwrite it.
     */
    String sex="男";
    RadioButton ownerregister_nan,ownerregister_nv;
    RadioGroup ownerregister_rg;
    ImageView ownerregister_call;

    public OwnerRegisterFragment() {
    }

    @SuppressLint("ValidFragment")
    public OwnerRegisterFragment(int flag,OwnerInfo ownerInfo) {
        this.flag=flag;
        this.ownerInfo=ownerInfo;
        Bundle bundle=new Bundle();
        bundle.putInt("flag",flag);
        bundle.putSerializable("OwnerInfo",ownerInfo);
        setArguments(bundle);
    }
    @SuppressLint("ValidFragment")
    public OwnerRegisterFragment(CommunityInfo communityInfo) {
        this.communityInfo=communityInfo;
        Bundle bundle=new Bundle();
        bundle.putSerializable("CommunityInfo",communityInfo);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ownerregister;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every key is read whatever constructor was used. The community constructor stores no
        // flag, so getInt gives 0 and add mode; the missing serializable keys come back null.
        flag=getArguments().getInt("flag");
        ownerInfo=(OwnerInfo)getArguments().getSerializable("OwnerInfo");
        communityInfo=(CommunityInfo)getArguments().getSerializable("CommunityInfo");
        super.initView(rootView, inflater, container, savedInstanceState);
        viewInit(rootView);
        setTitle(flag==0?"添加业主":"业主信息");
        setGoBackIsShow(true);
        setOtherIsShow(true);
        setOther(flag==0?"保存":"修改");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 4113 is checked, not the request code, so any such result rereads the
        // vehicle record and relabels the parking button.
        if(resultCode==4113){
            getDataCW();
        }
    }

    @Override
    protected void other() {
        // Example with flag 1: the first press finds isSave false, so it unlocks the two editable
        // fields and shows the save label. The second press finds isSave true and runs judgeInput.
        if(flag!=0&&!isSave){
            isSave=true;
            isOperate(true,true);
            setOther("保存");
        }else{
            judgeInput();
        }
    }

    private void viewInit(View rootView){
        ownerregister_add_cw=rootView.findViewById(R.id.ownerregister_add_cw);
        ownerregister_name=rootView.findViewById(R.id.ownerregister_name);
        ownerregister_rg=rootView.findViewById(R.id.ownerregister_rg);
        ownerregister_nan=rootView.findViewById(R.id.ownerregister_nan);
        ownerregister_nv=rootView.findViewById(R.id.ownerregister_nv);
        ownerregister_idcrd=rootView.findViewById(R.id.ownerregister_idcrd);
        ownerregister_phone=rootView.findViewById(R.id.ownerregister_phone);
        ownerregister_call=rootView.findViewById(R.id.ownerregister_call);
        ownerregister_site=rootView.findViewById(R.id.ownerregister_site);
        ownerregister_delect=rootView.findViewById(R.id.ownerregister_delect);
        // The parking, delete and call controls need an existing owner, so they show only in view
        // mode.
        ownerregister_add_cw.setVisibility(flag==0?View.GONE:View.VISIBLE);
        ownerregister_delect.setVisibility(flag==0?View.GONE:View.VISIBLE);
        ownerregister_call.setVisibility(flag==0?View.GONE:View.VISIBLE);
        // Add mode enables every field; view mode disables all of them, including name, sex and
        // ID.
        isOperate(flag==0,false);
        setView();
        // Attached after setView has checked a button, so that check does not fire it; sex already
        // holds the matching value.
        ownerregister_rg.setOnCheckedChangeListener(onCheckedChangeListener);
        ownerregister_call.setOnClickListener(onClickListener);
        ownerregister_delect.setOnClickListener(onClickListener);
    }
    /**
     * With isEdit=true only phone and location change, and name, sex and ID stay as they are. Those
     * two are the only fields upOwnerInfo takes.
     */
    private void isOperate(boolean state,boolean isEdit){
        ownerregister_phone.setEnabled(state);
        ownerregister_site.setEnabled(state);
        if(isEdit){
            return;
        }
        ownerregister_name.setEnabled(state);
        ownerregister_rg.setEnabled(state);
        ownerregister_idcrd.setEnabled(state);
        ownerregister_nan.setEnabled(state);
        ownerregister_nv.setEnabled(state);
    }
    private void setView(){
        if(flag!=0){
            if(ownerInfo!=null) {
                // The boolean result is ignored here; the call button checks permission again
                // before dialing.
                PermissionUtils.callPermission(getContext());
                ownerregister_name.setText(ownerInfo.getName());
                ownerregister_idcrd.setText(ownerInfo.getIdNumber());
                ownerregister_phone.setText(ownerInfo.getPhone());
                ownerregister_site.setText(ownerInfo.getCommunityFloor());
                sex = ownerInfo.getSex();
                getDataCW();
                // In view mode only the button for the stored sex stays visible.
                if (sex.equals("男")) {
                    ownerregister_nv.setVisibility(View.GONE);
                }else
                    ownerregister_nan.setVisibility(View.GONE);

            }
        }
        // In add mode sex is still the default, so the first button ends up checked.
        if(sex.equals("男")){
            ownerregister_rg.check(R.id.ownerregister_nan);
        }else{
            ownerregister_rg.check(R.id.ownerregister_nv);
        }
    }
    //得到车位信息
    private void getDataCW(){
        // Runs only in view mode and after a parking result, both with ownerInfo set. A null
        // record means the owner has no parking space yet.
        vehicleInfo=DBManager.getDbManager().getVehicleInfo(ownerInfo.getId());
        ownerregister_add_cw.setText(vehicleInfo==null?"车位添加":"车位详情");
        // The click handler is attached here rather than in viewInit, so in add mode the parking
        // button gets none; it is hidden there anyway.
        ownerregister_add_cw.setOnClickListener(onClickListener);
    }
    //判断输入
    private void judgeInput(){
        String name=ownerregister_name.getText().toString();
        // replaceAll removes plain spaces only, so a name made of spaces is rejected.
        if(name.replaceAll(" ","").length()==0){
            toast("请输入业主名称");
            return;
        }
        String idNumber=ownerregister_idcrd.getText().toString();
        // The ID needs at least 18 characters and the phone at least 11; only the lower bound is
        // checked here.
        if(idNumber.length()<18){
            toast("请输入18位数证件号码");
            return;
        }
        String phone=ownerregister_phone.getText().toString();
        if(phone.length()<11){
            toast("请输入11位数手机号码");
            return;
        }
        String communityFloor=ownerregister_site.getText().toString();
        if(communityFloor.replaceAll(" ","").length()==0){
            toast("请输入业主位置");
            return;
        }

        if(flag==0) {
             ownerInfo=new OwnerInfo();
             // The new owner's id is the current time in milliseconds.
             ownerInfo.setId(new Date().getTime());
             ownerInfo.setName(name);
             ownerInfo.setSex(sex);
             ownerInfo.setPhone(phone);
             ownerInfo.setIdNumber(idNumber);
             ownerInfo.setCommunityFloor(communityFloor);
             // Add mode needs communityInfo, which only the community constructor supplies.
             ownerInfo.setCommunityId(communityInfo.getId());
             ownerInfo.setCommunityName(communityInfo.getName());
             ownerInfo.setCommunitySite(communityInfo.getSite());
            // A false return from addOwnerInfo is reported as the owner already existing, and the
            // screen stays open.
            if(DBManager.getDbManager().addOwnerInfo(ownerInfo)){
                setIntent("添加业主成功");
            }else{
                toast("业主已存在");
            }
        }else if(DBManager.getDbManager().upOwnerInfo(ownerInfo.getId(),phone,communityFloor)){
            setIntent("业主修改成功");
        }
    }
    //点击事件
    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId()==R.id.ownerregister_call){
                String phone=ownerregister_phone.getText().toString();
                // The call button needs exactly 11 characters, stricter than the at-least-11 check
                // used for saving.
                if(phone.length()==11){
                    if(PermissionUtils.callPermission(getContext())){
                        goCall(phone);
                    }else{
                        toast("请在设置中开启拨号权限");
                    }
                }else{
                    toast("号码不正确");
                }
            }else if(v.getId()==R.id.ownerregister_delect){
                delectDialog();
            }else if (v.getId()==R.id.ownerregister_add_cw){
                // Opens the parking screen through IntentActivity with stallAdd. flag is 0 when no
                // vehicle record exists, otherwise 1 with the record attached. Request code 4112
                // is sent, but onActivityResult checks only the result code.
                Intent intent=new Intent(getContext(),IntentActivity.class);
                intent.putExtra(MyApplication.flagIntent,MyApplication.stallAdd);
                intent.putExtra("flag",vehicleInfo==null?0:1);
                Bundle bundle=new Bundle();
                bundle.putSerializable("OwnerInfo",ownerInfo);
                if(vehicleInfo!=null){
                    bundle.putSerializable("VehicleInfo",vehicleInfo);
                }
                intent.putExtras(bundle);
                startActivityForResult(intent,4112);
            }
        }
    };

    RadioGroup.OnCheckedChangeListener onCheckedChangeListener=new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if(checkedId==R.id.ownerregister_nan){
                sex="男";
            }else if(checkedId==R.id.ownerregister_nv){
                sex="女";
            }
        }
    };

    private void delectDialog(){
        // Built once and reused. Its callback reads the ownerInfo field when the user confirms.
        if(myDialogTwoButton==null){
            myDialogTwoButton=new MyDialogTwoButton(getContext(), "您是否要删除该业主信息？", new DialogOnClick() {
                @Override
                public void operate() {
                    if(DBManager.getDbManager().delectOwnerInfo(ownerInfo)){
                        setIntent("业主信息删除成功！");
                    }
                }
            });
        }
        myDialogTwoButton.show();
    }
    //拨打电话
    private void goCall(String phone){
        Intent intent = new Intent();
        // ACTION_CALL dials at once instead of opening the dialer, which is why the click handler
        // checks call permission first.
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:"+phone));
        startActivity(intent);
    }

    /**
     * Shows the message, sets result 4113 with an empty Intent and closes the host activity. That
     * is the same code this fragment's onActivityResult reacts to.
     */
    private void setIntent(String msg){
        toast(msg);
        Intent intent=new Intent();
        getActivity().setResult(4113,intent);
        getActivity().finish();
    }
}
