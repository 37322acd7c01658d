/*
 * Callback that MyDialogTwoButton runs when its confirm button is pressed.
 */
package com.example.applibrary.dialog.interfac;

/**
 * 对话框确定按钮的回调
 */
public interface DialogOnClick {
    void operate();
}
