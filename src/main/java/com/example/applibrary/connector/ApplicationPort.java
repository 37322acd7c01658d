/*
 * Contract through which a module initializes itself from the host Application.
 */
package com.example.applibrary.connector;

import android.app.Application;

/**
 * 模块初始化接口，由壳工程的Application调用
 */
public interface ApplicationPort {
    void init(Application application);
}
