/*
 * Main screen with a radio-button tab bar that switches a pager between two fragments. During init
 * it finds the tab views, fills the inherited fraList, calls setView, and then attaches the tab
 * listener. A tab change recolours the labels, records the chosen index in fragmentIndex and moves
 * layoutmain_vp. onActivityResult reads that index to pass matching results to the visible
 * fragment.
 */
package com.dornelin.steward.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.hao91.baoceshi001.activity.BaseMainActivity;
import com.example.modulewuyesteward.fragment.FirstPageFragment;
import com.example.modulewuyesteward.fragment.MySetFragment;
import com.dornelin.steward.R;

public class MyActivity extends BaseMainActivity {
    RadioGroup layoutmain_rg;
    RadioButton layoutmain_3_one,layoutmain_3_two,layoutmain_3_three;
    /**
     * Only setColor updates this, so it follows the last tab picked in the radio group; 0 matches
     * the first fragment.
     */
    int fragmentIndex=0;//记录当前选中的Fragment

    @Override
    protected void init(Bundle save) {
        super.init(save);
        layoutmain_rg=findViewById(R.id.layoutmain_rg);
        layoutmain_3_one=findViewById(R.id.layoutmain_3_one);
        layoutmain_3_two=findViewById(R.id.layoutmain_3_two);
        // fraList must be filled before a tab click indexes into it through fragmentIndex.
        fragmentList();
        viewListener();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_myactivity;
    }

    private void fragmentList(){
        // List order fixes the page positions: index 0 and 1 are the position values the radio
        // listener chooses.
        fraList.add(new FirstPageFragment());
        fraList.add(new MySetFragment());
        setView();
    }



    /**
     * GONE rather than INVISIBLE, so the hidden bar also gives up its layout space.
     */
    private void isHide(boolean hide){
        findViewById(R.id.layoutmain_btf).setVisibility(hide?View.GONE:View.VISIBLE);
    }

    private void viewListener(){
        layoutmain_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other checked id leaves position at 0, so an unmatched button shows the
                // first page.
                int position=0;
                switch (i){
                    case R.id.layoutmain_3_one:
                        position=0;
                        break;
                    case R.id.layoutmain_3_two:
                        position=1;
                        break;
                }
                // Colour and index are set before the pager moves, so fragmentIndex already names
                // the new page.
                setColor(position);
                layoutmain_vp.setCurrentItem(position);
            }
        });
    }

    private void setColor(int position){
        fragmentIndex=position;
        // For example, position 1 turns the first label grey (#707070) and the second blue
        // (#1296db).
        layoutmain_3_one.setTextColor(Color.parseColor((position==0?"#1296db":"#707070")));
        layoutmain_3_two.setTextColor(Color.parseColor((position==1?"#1296db":"#707070")));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results with any other request code, or with null data, stop at the base class; the rest
        // go only to the fragment at fragmentIndex.
        super.onActivityResult(requestCode, resultCode, data);
        // 4112: the request code the pages use when they open IntentActivity, handled by the
        // current fragment
        if(requestCode==4112&&data!=null)
            fraList.get(fragmentIndex).onActivityResult(requestCode,resultCode,data);
    }
}
