/*
 * Wraps an AlertDialog with a message and two buttons: 取消 only dismisses, while 确定 calls
 * DialogOnClick.operate. The dialog is built once in the constructor, and show can display that
 * same instance again.
 */
package com.example.applibrary.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.example.applibrary.dialog.interfac.DialogOnClick;

/**
 * 提示框：取消关闭，确定执行operate后关闭
 */
public class MyDialogTwoButton {

    private AlertDialog dialog;

    public MyDialogTwoButton(Context context, String message, final DialogOnClick dialogOnClick) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogOnClick.operate();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
