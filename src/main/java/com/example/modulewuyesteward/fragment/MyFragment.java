/*
 * Base for fragments with a shared title bar. initView binds the back, go, add and other controls,
 * colors them, and routes their clicks to the overridable goBack, go, add and other methods. The
 * protected setters let subclasses change the texts and visibility. goBack finishes the hosting
 * activity, and the other three hooks do nothing here.
 */
package com.example.modulewuyesteward.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.applibrary.base.BaseFragment;
import com.example.modulewuyesteward.R;

public class MyFragment extends BaseFragment {

    LinearLayout action_title_bg;
    ImageView action_title_goback;
    TextView action_title_go, action_title_text, action_title_other;
    ImageView action_title_add;

    @Override
    protected int getLayoutId() {
        // Returns no layout; every subclass shown overrides this with its own layout.
        return 0;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        action_title_bg = view.findViewById(R.id.action_title_bg);
        action_title_goback = view.findViewById(R.id.action_title_goback);
        action_title_go = view.findViewById(R.id.action_title_go);
        action_title_text = view.findViewById(R.id.action_title_text);
        action_title_other = view.findViewById(R.id.action_title_other);
        action_title_add = view.findViewById(R.id.action_title_add);

        action_title_bg.setBackgroundColor(Color.parseColor("#BF1EDEB8"));
        action_title_go.setTextColor(Color.parseColor("#FFFFFF"));
        action_title_text.setTextColor(Color.parseColor("#FFFFFF"));
        action_title_other.setTextColor(Color.parseColor("#FFFFFF"));

        // This field reference resolves to MyFragment's own listener even when a subclass declares
        // a field with the same name, because fields are not overridden.
        action_title_goback.setOnClickListener(onClickListener);
        action_title_go.setOnClickListener(onClickListener);
        action_title_add.setOnClickListener(onClickListener);
        action_title_other.setOnClickListener(onClickListener);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A back click also falls through to the chain below, which matches none of the other
            // ids.
            if(v.getId()==R.id.action_title_goback)goBack();
            if(v.getId()==R.id.action_title_go)go();
            else if(v.getId()==R.id.action_title_add)add();
            else if(v.getId()==R.id.action_title_other)other();
        }
    };

    protected void setTitle(String string) {
        action_title_text.setText(string);
    }
    protected void setOther(String string) {
        action_title_other.setText(string);
    }

    protected void setGo(String string) {
        action_title_go.setText(string);
    }

    protected void setGoBackIsShow(boolean isShow) {
        // INVISIBLE keeps the control's space in the bar, so hiding one doesn't shift the others.
        action_title_goback.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }
    protected void setGoIsShow(boolean isShow) {
        action_title_go.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }
    protected void setAddIsShow(boolean isShow) {
        action_title_add.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }
    protected void setOtherIsShow(boolean isShow) {
        action_title_other.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }


    protected void goBack() {
        // Closes the whole hosting activity rather than just leaving this fragment.
        getActivity().finish();
    }

    protected void go() {
    }

    protected void add() {
    }

    protected void other() {
    }

}
