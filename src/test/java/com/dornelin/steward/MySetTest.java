/*
 * Tests the "我的" page rows by tapping its tab, then a row, then opening whatever screen that row
 * asked for. The feedback test checks each refusal before the next field is typed, then the two
 * panels the send shows in turn. The last test runs test1's main with standard output captured and
 * compares what it printed.
 */
package com.dornelin.steward;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.dornelin.steward.activity.MyActivity;
import com.example.modulewuyesteward.fragment.MySetFragment;
import com.example.modulewuyesteward.test1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static com.dornelin.steward.Ui.idle;
import static com.dornelin.steward.Ui.open;
import static com.dornelin.steward.Ui.page;
import static com.dornelin.steward.Ui.shown;
import static com.dornelin.steward.Ui.tap;
import static com.dornelin.steward.Ui.text;
import static com.dornelin.steward.Ui.toast;
import static com.dornelin.steward.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 关于我们, 意见反馈 and test1. */
@RunWith(RobolectricTestRunner.class)
public class MySetTest {

    /**
     * The 我的 tab must be tapped first so the MySetFragment page exists to find. Each call builds a
     * fresh main activity.
     */
    private static Ui.Screen openRow(int rowId) {
        MyActivity app = Ui.app();
        tap(app, R.id.layoutmain_3_two);
        tap(page(app, MySetFragment.class), rowId);
        return open(app);
    }

    @Test
    public void aboutUsOpensWithBack() {
        // The about screen has no add button, and its back button finishes it.
        Ui.Screen about = openRow(R.id.fragment_myset_gywm);
        assertEquals("关于我们", text(about.view, R.id.action_title_text));
        assertFalse(shown(about.view, R.id.action_title_add));
        tap(about.view, R.id.action_title_goback);
        assertTrue(about.activity.isFinishing());
    }

    @Test
    public void feedbackRefusesGapsThenShowsItsPanelsInOrder() throws InterruptedException {
        // Each tap on the title's other button is a send attempt; the toast names the first thing
        // missing.
        Ui.Screen feedback = openRow(R.id.fragment_myset_yjfk);
        View view = feedback.view;
        assertEquals("意见反馈", text(view, R.id.action_title_text));
        tap(view, R.id.action_title_other);
        assertEquals("请输入标题", toast());
        type(view, R.id.fragment_feedback_title, "电梯");
        tap(view, R.id.action_title_other);
        assertEquals("请输入宝贵的内容", toast());
        type(view, R.id.fragment_feedback_content, "三号楼电梯常停");
        // Keeps the current network so it can be put back after the offline attempt.
        ConnectivityManager connectivity = (ConnectivityManager) feedback.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the send is refused and the first panel stays hidden.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(view, R.id.action_title_other);
        assertEquals("请检查完了是否连接", toast());
        assertFalse(shown(view, R.id.fragment_feedback_dialogrl));

        // Puts the saved network back, so the next send passes the network check.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        tap(view, R.id.action_title_other);
        assertTrue(shown(view, R.id.fragment_feedback_dialogrl));
        assertFalse(shown(view, R.id.fragment_feedback_dialogll));
        // While the first panel shows, back does not finish the screen.
        tap(view, R.id.action_title_goback);
        assertFalse(feedback.activity.isFinishing());
        // Each pass sleeps 50 ms of wall time and then runs main-looper tasks due within 100 ms.
        // It stops as soon as the second panel shows, after at most 100 passes (about 5 s). The
        // assert below fails if the panel never showed.
        for (int i = 0; i < 100 && !shown(view, R.id.fragment_feedback_dialogll); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(shown(view, R.id.fragment_feedback_dialogll));
        tap(view, R.id.fragment_feedback_qd);
        assertTrue(feedback.activity.isFinishing());
    }

    @Test
    public void test1PrintsNine() throws Exception {
        // Keeps the real stream so the finally block can restore it even if main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush and UTF-8 let the bytes below decode back to the Chinese text.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            test1.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // trim drops the line separator that println adds.
        assertEquals("测试空：9", printed.toString("UTF-8").trim());
    }
}
