/*
 * Checks the CALL_PHONE permission and, when it is missing, asks the user for it through an
 * Activity.
 */
package com.example.applibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 权限工具
 */
public class PermissionUtils {

    /**
     * 已有拨号权限时返回true；没有时若context是Activity则申请权限
     */
    public static boolean callPermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (context instanceof Activity) {
            // The request is asynchronous, and its answer returns to the activity's
            // onRequestPermissionsResult with request code 1. This method still returns false, so
            // the caller must try again after the user answers; a non-Activity context only gets
            // false.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
        return false;
    }
}
