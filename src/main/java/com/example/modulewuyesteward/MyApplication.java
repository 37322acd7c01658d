/*
 * Initializes LitePal when the module's init hook receives the Application, and holds routing
 * values and function-menu data. The string constants are the values IntentActivity matches under
 * the flagIntent key. funcNames and images are parallel nine-entry arrays paired by position.
 */
package com.example.modulewuyesteward;

import android.app.Application;

import com.example.applibrary.connector.ApplicationPort;

import org.litepal.LitePalApplication;

public class MyApplication implements ApplicationPort {
    @Override
    public void init(Application application) {
        LitePalApplication.initialize(application);//初始化LitePal
    }

    public final static String funcItem = "FUNCITEM";//跳转到功能
    public final static String feedback = "FEESBACK";//跳转到意见反馈
    public final static String aboutUs = "ABOUTUS";//跳转到关于我们
    public final static String community = "COMMUNITY";//跳转到小区首页
    public final static String stallAdd = "STALLADD";//跳转到车位添加
    public final static String equipmentAdd = "EQUIPMENTADD";//跳转到设备添加
    public final static String communityInfo = "COMMUNITYINFO";//跳转到小区选项
    public final static String communityAdd = "COMMUNITYADD";//跳转到小区添加
    public final static String flagIntent = "flagIntent";//跳转目标在Intent中的键

    /**
     * Entry i here pairs with images[i], so both arrays must keep the same length and order.
     */
    public static String[] funcNames = {"业主登记", "通讯录", "车辆登记", "设备记录", "物业收费"
            , "维修费用", "维护记录", "访客登记", "访客记录"};
    public static int[] images = {R.mipmap.wuye_yzdj, R.mipmap.wuye_yztxl, R.mipmap.wuye_cldj,
            R.mipmap.wuye_sbjl, R.mipmap.wuye_wysf, R.mipmap.wuye_wxfy, R.mipmap.wuye_whjl,
            R.mipmap.wuye_fkdj, R.mipmap.wuye_fkjl};
}
