/*
 * Personal center page. Under the shared title bar it wires three entries, and each opens
 * IntentActivity with a different MyApplication flag value, leaving the choice of screen to that
 * activity.
 */
package com.example.modulewuyesteward.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.modulewuyesteward.IntentActivity;
import com.example.modulewuyesteward.MyApplication;
import com.example.modulewuyesteward.R;

public class MySetFragment extends MyFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myset;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(view, inflater, container, savedInstanceState);
        setTitle("个人中心");

        view.findViewById(R.id.fragment_myset_sjql).setOnClickListener(onClickListener);
        view.findViewById(R.id.fragment_myset_gywm).setOnClickListener(onClickListener);
        view.findViewById(R.id.fragment_myset_yjfk).setOnClickListener(onClickListener);
    }

    /**
     * Hides MyFragment's field of the same name. The title bar keeps the base listener, and only
     * the three entries below use this one.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.fragment_myset_sjql) {            //数据清理
                setIntent(MyApplication.community);
            } else if (v.getId() == R.id.fragment_myset_gywm) {     //关于我们
                setIntent(MyApplication.aboutUs);
            } else if (v.getId() == R.id.fragment_myset_yjfk) {     //意见反馈
                setIntent(MyApplication.feedback);
            }
        }
    };

    /**
     * Uses startActivity, so no result comes back to this fragment.
     */
    private void setIntent(String string) {
        Intent intent = new Intent(getContext(), IntentActivity.class);
        intent.putExtra(MyApplication.flagIntent, string);
        startActivity(intent);
    }

}
