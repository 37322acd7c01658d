/*
 * Robolectric test of the first page's nine-tile grid when a single community is stored. For each
 * position it checks the tile's label and icon, taps the tile, and checks the opened screen's
 * Intent extras and title.
 */
package com.dornelin.steward;

import android.view.View;
import android.widget.ImageView;

import com.dornelin.steward.activity.MyActivity;
import com.example.modulewuyesteward.MyApplication;
import com.example.modulewuyesteward.entity.CommunityInfo;
import com.example.modulewuyesteward.fragment.FirstPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dornelin.steward.Ui.open;
import static com.dornelin.steward.Ui.page;
import static com.dornelin.steward.Ui.row;
import static com.dornelin.steward.Ui.tapRow;
import static com.dornelin.steward.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The nine tiles, their icons, and the screen each opens for the community. */
@RunWith(RobolectricTestRunner.class)
public class FunctionGridTest {

    @Test
    public void eachTileOpensItsScreenForTheCommunity() {
        CommunityTest.community(7, "阳光花园");
        MyActivity app = Ui.app();
        View first = page(app, FirstPageFragment.class);
        // names holds the tile labels in grid order and titles the titles of the screens they
        // open; positions 4 and 5 both open a screen titled 添加交易.
        String[] names = {"业主登记", "通讯录", "车辆登记", "设备记录", "物业收费", "维修费用", "维护记录", "访客登记", "访客记录"};
        String[] titles = {"添加业主", "业主通讯录", "车辆登记", "小区设备信息", "添加交易", "添加交易", "维护费用记录", "拜访添加", "访客记录"};
        for (int i = 0; i < 9; i++) {
            View tile = row(first, R.id.fragment_operation_rv, i);
            assertEquals(names[i], text(tile, R.id.item_func_title));
            ImageView icon = tile.findViewById(R.id.item_func_image);
            // Each icon must come from MyApplication.images at the same position, compared by the
            // resource id the drawable was created from.
            assertEquals(MyApplication.images[i], shadowOf(icon.getDrawable()).getCreatedFromResId());

            tapRow(first, R.id.fragment_operation_rv, i);
            Ui.Screen screen = open(app);
            // Every screen receives the tile position as index and the seeded community as a
            // Serializable CommunityInfo extra, so the id read back is 7.
            assertEquals(i, screen.sent.intent.getIntExtra("index", -1));
            assertEquals(7, ((CommunityInfo) screen.sent.intent.getSerializableExtra("CommunityInfo")).getId());
            assertEquals(titles[i], text(screen.view, R.id.action_title_text));
        }
    }
}
