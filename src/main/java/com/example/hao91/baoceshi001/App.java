/*
 * Host Application that passes itself to MyApplication.init once, when the process starts.
 */
package com.example.hao91.baoceshi001;

import android.app.Application;

import com.example.modulewuyesteward.MyApplication;

/**
 * 壳工程Application：启动时把自己交给物业模块初始化
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new MyApplication().init(this);
    }
}
