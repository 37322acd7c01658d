/*
 * Builds the main activity and checks that it opens on page 0 with the 首页 hint shown. Tapping each
 * tab then moves the ViewPager and swaps the two tab colours.
 */
package com.dornelin.steward;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dornelin.steward.activity.MyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dornelin.steward.Ui.shown;
import static com.dornelin.steward.Ui.tap;
import static com.dornelin.steward.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app starts on 首页, and the tabs switch pages and colours. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void tabsSwitchPagesAndColours() {
        MyActivity activity = Ui.app();
        ViewPager pager = activity.findViewById(R.id.layoutmain_vp);
        View screen = activity.getWindow().getDecorView();
        assertEquals("首页", text(screen, R.id.layoutmain_3_one));
        assertEquals("我的", text(screen, R.id.layoutmain_3_two));
        // Page 0 is 首页, and its hint shows.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(shown(screen, R.id.fragment_firstpage_hint));

        tap(activity, R.id.layoutmain_3_two);
        assertEquals(1, pager.getCurrentItem());
        // The selected tab is drawn #1296db and the other #707070.
        assertColours(activity, "#707070", "#1296db");

        tap(activity, R.id.layoutmain_3_one);
        assertEquals(0, pager.getCurrentItem());
        assertColours(activity, "#1296db", "#707070");
    }

    /**
     * Compares the tabs' current text colours as parsed ints, in order 首页 then 我的.
     */
    private static void assertColours(MyActivity activity, String one, String two) {
        assertEquals(Color.parseColor(one), ((TextView) activity.findViewById(R.id.layoutmain_3_one)).getCurrentTextColor());
        assertEquals(Color.parseColor(two), ((TextView) activity.findViewById(R.id.layoutmain_3_two)).getCurrentTextColor());
    }
}
