/*
 * Collects a feedback title and body and runs a publish sequence on the title-bar "other" action.
 * other() checks both fields and the network, then sets isPublish, shows the outer overlay and
 * schedules a Timer task. The task posts to handler, which shows the inner layout, and that
 * layout's confirm button finishes the activity. Once isPublish is set, later publish and back
 * actions return at once. onDestroy cancels any pending timer.
 */
package com.example.modulewuyesteward.fragment.itemfragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.modulewuyesteward.R;
import com.example.modulewuyesteward.fragment.MyFragment;

import java.util.Timer;
import java.util.TimerTask;

public class FeedbackFragment extends MyFragment {

    EditText fragment_feedback_title;
    EditText fragment_feedback_content;
    /**
     * Set to true at publish and never cleared in this class, so it stays set for the life of the
     * fragment.
     */
    boolean isPublish;
    RelativeLayout fragment_feedback_dialogrl;
    LinearLayout fragment_feedback_dialogll;
    TextView fragment_feedback_qd;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void initView(View inflate, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflate, inflater, container, savedInstanceState);
        setTitle("意见反馈");
        setGoBackIsShow(true);
        setOtherIsShow(true);
        setOther("发表");
        fragment_feedback_title = inflate.findViewById(R.id.fragment_feedback_title);
        fragment_feedback_content = inflate.findViewById(R.id.fragment_feedback_content);
        fragment_feedback_dialogrl = inflate.findViewById(R.id.fragment_feedback_dialogrl);
        fragment_feedback_dialogll = inflate.findViewById(R.id.fragment_feedback_dialogll);
        // Both overlays start hidden: other() reveals the outer one, and handler reveals the inner
        // one.
        fragment_feedback_dialogrl.setVisibility(View.GONE);
        fragment_feedback_dialogll.setVisibility(View.GONE);

        inflate.findViewById(R.id.fragment_feedback_qd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once publishing has started, this button is the way out, because goBack and
                // other both return early while isPublish is true.
                getActivity().finish();
            }
        });
    }

    @Override
    protected void goBack() {
        // After publish, the base-class back action is skipped.
        if (isPublish)
            return;
        super.goBack();
    }

    @Override
    protected void other() {
        if (isPublish)
            return;
        // replaceAll(" ", "") removes only ASCII spaces. For example, "  " gives length 0 and
        // shows the toast, but a title made only of tabs or newlines passes.
        if (fragment_feedback_title.getText().toString().replaceAll(" ", "").length() <= 0) {
            toast("请输入标题");
            return;
        }
        if (fragment_feedback_content.getText().toString().replaceAll(" ", "").length() <= 0) {
            toast("请输入宝贵的内容");
            return;
        }
        if (!isNetworkConnected(getContext())) {
            toast("请检查完了是否连接");
            return;
        }

        // mLastClick starts at 0, so the first check passes for any current clock time. A later
        // call within 5000 ms of the recorded time would return here.
        if (System.currentTimeMillis() - mLastClick > MIN_CLICK_DELAY_TIME) {
            mLastClick = System.currentTimeMillis();
        } else {
            return;
        }

        isPublish = true;
        fragment_feedback_dialogrl.setVisibility(View.VISIBLE);
        // Cancels a timer left from an earlier run before creating a new one, so at most one task
        // is pending.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // show the completion dialog after a random delay
        int delay = (int) (Math.random() * 3000);
        // Math.random() returns 0 to just under 1, so the delay ranges from 0 to 2999 ms; for
        // example, 0.5 gives 1500.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so it only posts a message and
                // leaves the view change to handler.
                handler.sendEmptyMessage(0);
            }
        }, delay);
    }

    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, which falls through to
            // false, as a null context does.
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    Timer timer;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a pending task from posting after the fragment is destroyed. A
        // message already queued on handler is not removed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    long mLastClick;
    private static final int MIN_CLICK_DELAY_TIME = 5000;
    /**
     * Built with the no-argument constructor, the Handler binds to the Looper of the thread that
     * creates the fragment, so handleMessage runs on that thread. The message's what value is not
     * inspected.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            fragment_feedback_dialogll.setVisibility(View.VISIBLE);
        }
    };
}
