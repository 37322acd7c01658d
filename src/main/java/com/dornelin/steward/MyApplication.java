/*
 * Application entry point whose onCreate only hands off to the inherited App startup.
 */
package com.dornelin.steward;

import com.example.hao91.baoceshi001.App;

public class MyApplication extends App {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
