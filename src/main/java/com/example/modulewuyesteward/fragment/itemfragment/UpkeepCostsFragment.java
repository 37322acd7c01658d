/*
 * Records a repair-related income or expense for a community, or shows an existing record with a
 * delete option. The mode is held in flag, read back from the arguments Bundle. With 0, the form
 * is editable and the toolbar action validates and saves through judgeInput. Any other value fills
 * the form from upkeepInfo, locks it and turns the action into a delete confirmation. The radio
 * listener keeps payType in step with the chosen button for judgeInput to check. A successful save
 * or delete ends in setIntent, which returns result code 4113 and finishes the host activity.
 */
package com.example.modulewuyesteward.fragment.itemfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.applibrary.dialog.MyDialogTwoButton;
import com.example.applibrary.dialog.interfac.DialogOnClick;
import com.example.applibrary.utils.DateUtils;
import com.example.modulewuyesteward.R;
import com.example.modulewuyesteward.entity.CommunityInfo;
import com.example.modulewuyesteward.entity.DBManager;
import com.example.modulewuyesteward.entity.UpkeepInfo;
import com.example.modulewuyesteward.fragment.MyFragment;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;

//维修费
public class UpkeepCostsFragment extends MyFragment {
    EditText upkeepcosts_name,upkeepcosts_money,upkeepcosts_payname,upkeepcosts_remark;
    RadioGroup upkeepcosts_rg;
    RadioButton upkeepcosts_sr,upkeepcosts_zc;
    CommunityInfo communityInfo;
    LinearLayout upkeepcosts_time_ll;
    TextView upkeepcosts_uptime,upkeepcosts_time;
    /**
     * flag 0 adds a record. Any other value shows upkeepInfo read-only with delete. payType stays 0
     * until a radio button is picked, then becomes 1 for upkeepcosts_sr or 2 for upkeepcosts_zc.
     */
    int flag,payType;
    MyDialogTwoButton myDialogTwoButton;
    UpkeepInfo upkeepInfo;
    public UpkeepCostsFragment() {
    }

    @SuppressLint("ValidFragment")
    public UpkeepCostsFragment(CommunityInfo communityInfo) {
        this.communityInfo=communityInfo;
        Bundle bundle=new Bundle();
        bundle.putSerializable("CommunityInfo",communityInfo);
        setArguments(bundle);
    }

    @SuppressLint("ValidFragment")
    public UpkeepCostsFragment(int flag,UpkeepInfo upkeepInfo) {
        this.flag=flag;
        this.upkeepInfo=upkeepInfo;
        Bundle bundle=new Bundle();
        bundle.putInt("flag",flag);
        bundle.putSerializable("UpkeepInfo",upkeepInfo);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upkeepcosts;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With the community constructor, flag is missing and reads 0, and upkeepInfo is null.
        // With the record constructor, communityInfo is null, which only add mode needs.
        flag=getArguments().getInt("flag");
        communityInfo=(CommunityInfo)getArguments().getSerializable("CommunityInfo");
        upkeepInfo=(UpkeepInfo)getArguments().getSerializable("UpkeepInfo");
        super.initView(rootView, inflater, container, savedInstanceState);
        setTitle(flag==0?"添加交易":"维修交易");
        setGoBackIsShow(true);
        setOtherIsShow(true);
        setOther(flag==0?"保存":"删除");
        viewInit(rootView);
    }

    @Override
    protected void other() {
        if(flag==0){
            judgeInput();
        }else{
            delectDialog();
        }
    }

    private void viewInit(View rootView){
        upkeepcosts_name=rootView.findViewById(R.id.upkeepcosts_name);
        upkeepcosts_rg=rootView.findViewById(R.id.upkeepcosts_rg);
        upkeepcosts_sr=rootView.findViewById(R.id.upkeepcosts_sr);
        upkeepcosts_zc=rootView.findViewById(R.id.upkeepcosts_zc);
        upkeepcosts_money=rootView.findViewById(R.id.upkeepcosts_money);
        upkeepcosts_payname=rootView.findViewById(R.id.upkeepcosts_payname);
        upkeepcosts_remark=rootView.findViewById(R.id.upkeepcosts_remark);
        upkeepcosts_time_ll=rootView.findViewById(R.id.upkeepcosts_time_ll);
        upkeepcosts_time=rootView.findViewById(R.id.upkeepcosts_time);
        upkeepcosts_uptime=rootView.findViewById(R.id.upkeepcosts_uptime);
        // The time row appears only in view mode, because date, time and update time are set when
        // a record is saved.
        upkeepcosts_time_ll.setVisibility(flag==0?View.GONE:View.VISIBLE);
        if(upkeepInfo!=null){
            upkeepcosts_name.setText(upkeepInfo.getName());
            // Any stored payType other than 1 checks the expense button. The next two lines hide
            // the unselected button, so payType 2 leaves only upkeepcosts_zc visible.
            upkeepcosts_rg.check(upkeepInfo.getPayType()==1?R.id.upkeepcosts_sr:R.id.upkeepcosts_zc);
            upkeepcosts_sr.setVisibility(upkeepInfo.getPayType()==1?View.VISIBLE:View.GONE);
            upkeepcosts_zc.setVisibility(upkeepInfo.getPayType()==2?View.VISIBLE:View.GONE);
            // String concatenation uses Java's default double text, so a stored 12.5 shows as
            // "12.5", not "12.50".
            upkeepcosts_money.setText(""+upkeepInfo.getMoney());
            upkeepcosts_payname.setText(upkeepInfo.getPayName());
            upkeepcosts_remark.setText(upkeepInfo.getRemark());
            // Date and time are rendered separately, with the same patterns judgeInput used to
            // store them, then joined with a space.
            upkeepcosts_time.setText("交易时间："+DateUtils.getLongToStringDate(upkeepInfo.getDate(),"yyyy-MM-dd")
                    +" "+DateUtils.getLongToStringDate(upkeepInfo.getTime(),"HH:mm:ss"));
            upkeepcosts_uptime.setText("修改时间："
                    +DateUtils.getLongToStringDate(upkeepInfo.getUpDateTime(),"yyyy-MM-dd HH:mm:ss"));
            setClick(false);
        }
        // The listener is attached after the check() above, so payType stays 0 in view mode. View
        // mode never saves.
        upkeepcosts_rg.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    //设置控件是否可用
    private void setClick(boolean state){
        upkeepcosts_name.setEnabled(state);
        upkeepcosts_rg.setEnabled(state);
        upkeepcosts_money.setEnabled(state);
        upkeepcosts_payname.setEnabled(state);
        upkeepcosts_remark.setEnabled(state);

        upkeepcosts_sr.setEnabled(state);
        upkeepcosts_zc.setEnabled(state);
    }
    //判断输入
    private void judgeInput(){
        String name=upkeepcosts_name.getText().toString();
        if(name.replaceAll(" ","").length()==0){
            toast("请输入维修设备名称");
            return;
        }
        // Without a choice payType is still 0.
        if(payType==0){
            toast("请选择收支类型");
            return;
        }
        String money=upkeepcosts_money.getText().toString();
        if(money.replaceAll(" ","").length()==0){
            toast("请输入交易金额");
            return;
        }
        double m=toDouble(money);
        if(m==-1){
            toast("您输入的交易金额非法", true,"#FF5151");
            return;
        }
        String payName=upkeepcosts_payname.getText().toString();
        if(payName.replaceAll(" ","").length()==0){
            toast("请输入经手人姓名");
            return;
        }
        // The remark is optional and may be empty.
        String remark=upkeepcosts_remark.getText().toString();

        upkeepInfo=new UpkeepInfo();
        // The new record's id is the current time in milliseconds.
        upkeepInfo.setId(new Date().getTime());
        upkeepInfo.setName(name);
        upkeepInfo.setPayType(payType);
        // Example: 3.14159 formats as "3.14" and is stored as 3.14. "#.00" has no required integer
        // digit, so 0.5 becomes ".50", which parseDouble still reads as 0.5.
        upkeepInfo.setMoney(getDouble(m,"#.00"));
        upkeepInfo.setPayName(payName);
        upkeepInfo.setRemark(remark);
        upkeepInfo.setDate(DateUtils.getToday("yyyy-MM-dd"));
        upkeepInfo.setTime(DateUtils.getToday("HH:mm:ss"));
        upkeepInfo.setUpDateTime(DateUtils.getToday("yyyy-MM-dd HH:mm:ss"));
        // Saving needs communityInfo, which only the community constructor supplies.
        upkeepInfo.setCommunityId(communityInfo.getId());
        upkeepInfo.setCommunityName(communityInfo.getName());
        upkeepInfo.setCommunitySite(communityInfo.getSite());

        // If addUpkeepInfo returns false, no message is shown and the screen stays open.
        if(DBManager.getDbManager().addUpkeepInfo(upkeepInfo)){
            setIntent("交易添加成功");
        }

    }

    RadioGroup.OnCheckedChangeListener onCheckedChangeListener=new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId==R.id.upkeepcosts_sr){
                payType=1;
            }else if(checkedId==R.id.upkeepcosts_zc){
                payType=2;
            }
        }
    };

    //删除记录
    private void delectDialog(){
        // Built once and reused. Its callback reads upkeepInfo's id when the user confirms.
        if(myDialogTwoButton==null){
            myDialogTwoButton=new MyDialogTwoButton(getContext(), "您是否要删除该条维修记录？", new DialogOnClick() {
                @Override
                public void operate() {
                    if(DBManager.getDbManager().delectUpkeepInfo(upkeepInfo.getId())){
                        setIntent("删除成功！");
                    }
                }
            });
        }
        myDialogTwoButton.show();
    }
    /**
     * Shows the message, sets result 4113 with an empty Intent and closes the host activity.
     */
    private void setIntent(String msg){
        toast(msg);
        Intent intent=new Intent();
        getActivity().setResult(4113,intent);
        getActivity().finish();
    }
    /**
     * parseDouble trims surrounding whitespace and accepts exponent forms, so " 1e3 " gives
     * 1000.0. Any exception is mapped to -1.
     */
    private double toDouble(String str){
        double money;
        try {
            money=Double.parseDouble(str);
        }catch (Exception e){
            money=-1;
        }
        return money;
    }
    // 格式化小数
    protected double getDouble(double value, String format) {
        // A point as the decimal separator, whatever the device's language, so parseDouble reads it.
        DecimalFormat df = new DecimalFormat(format, DecimalFormatSymbols.getInstance(Locale.US));
        // The rounded text is parsed back to a double, so trailing zeros are dropped again: 12.5
        // formats as "12.50" and returns 12.5.
        return Double.parseDouble(df.format(value));
    }
}
