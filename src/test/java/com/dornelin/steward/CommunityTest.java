/*
 * Robolectric tests that drive the app through the Ui helper. They seed communities, open the
 * first page or the settings tab, move through the add, management and info screens, and check
 * toasts, result codes, visible views and what DBManager returns. Each test builds its own
 * MyActivity with Ui.app(). A screen started by an Intent is reached with open(), and handBack()
 * returns its result to the screen that opened it. Stored rows are read back through DBManager to
 * confirm what each screen wrote.
 */
package com.dornelin.steward;

import android.view.View;
import android.widget.ImageView;

import com.dornelin.steward.activity.MyActivity;
import com.example.modulewuyesteward.entity.CommunityInfo;
import com.example.modulewuyesteward.entity.DBManager;
import com.example.modulewuyesteward.entity.EquipmentInfo;
import com.example.modulewuyesteward.entity.OwnerInfo;
import com.example.modulewuyesteward.fragment.FirstPageFragment;
import com.example.modulewuyesteward.fragment.MySetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.dornelin.steward.Ui.confirm;
import static com.dornelin.steward.Ui.enabled;
import static com.dornelin.steward.Ui.fill;
import static com.dornelin.steward.Ui.open;
import static com.dornelin.steward.Ui.page;
import static com.dornelin.steward.Ui.rotate;
import static com.dornelin.steward.Ui.rows;
import static com.dornelin.steward.Ui.shown;
import static com.dornelin.steward.Ui.tap;
import static com.dornelin.steward.Ui.tapRow;
import static com.dornelin.steward.Ui.text;
import static com.dornelin.steward.Ui.toast;
import static com.dornelin.steward.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first page, adding communities and managing them under 数据清理. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    /**
     * Stores one visible community through DBManager with the given id and name, a site made from
     * both, and a fixed creation time. FunctionGridTest reuses it to seed its data.
     */
    static CommunityInfo community(long id, String name) {
        CommunityInfo info = new CommunityInfo();
        info.setId(id);
        info.setName(name);
        // For id 1 and name N, the site is N followed by 路1号, so every seeded site is distinct.
        info.setSite(name + "路" + id + "号");
        // The timestamp is fixed so the info screen's 添加时间 line can be compared exactly.
        info.setDateTime("2026-12-01 08:00:00");
        DBManager.getDbManager().addCommunityInfo(info);
        return info;
    }

    @Test
    public void addFromTheEmptyFirstPageThenItsGridShows() {
        MyActivity app = Ui.app();
        View first = page(app, FirstPageFragment.class);
        tap(first, R.id.fragment_firstpage_hint);
        Ui.Screen add = open(app);
        assertEquals("新增小区信息", text(add.view, R.id.action_title_text));
        // Each field is given with its expected hint text, its view id and the value to enter.
        fill(add.view, "请输入新增小区名称", R.id.fragment_communityadd_name, "阳光花园",
                "请输入新增小区地址", R.id.fragment_communityadd_site, "幸福路1号");
        // The screen is still open before confirm, which shows that it is the confirmation that
        // finishes it, not the filling in.
        assertFalse(add.activity.isFinishing());
        confirm();
        assertEquals("添加成功！", toast());
        // This is the result code the add screen is expected to finish with.
        assertEquals(4113, add.resultCode());
        assertTrue(add.activity.isFinishing());

        // handBack delivers that result to the first page, which must reload. The new row's id is
        // read from storage because the test does not choose it.
        add.handBack();
        CommunityInfo stored = DBManager.getDbManager().getShowCommunityInfos().get(0);
        assertEquals("阳光花园", text(first, R.id.action_title_text));
        assertEquals("编号：XQ-" + stored.getId(), text(first, R.id.fragment_operation_no));
        assertEquals("幸福路1号", text(first, R.id.include_firstview_site));
        // A single visible community gets its own grid of nine function tiles instead of a list.
        assertEquals(9, rows(first, R.id.fragment_operation_rv));
        assertFalse(shown(first, R.id.fragment_firstpage_hint));
    }

    @Test
    public void aNameAlreadyStoredIsRefused() {
        community(1, "阳光花园");
        MyActivity app = Ui.app();
        // Here the add screen is reached through management (the settings tab, then 数据清理), and
        // saving goes through action_title_other followed by confirm.
        tap(app, R.id.layoutmain_3_two);
        tap(page(app, MySetFragment.class), R.id.fragment_myset_sjql);
        Ui.Screen manage = open(app);
        tap(manage.view, R.id.action_title_add);
        Ui.Screen add = open(manage.activity);
        type(add.view, R.id.fragment_communityadd_name, "阳光花园");
        type(add.view, R.id.fragment_communityadd_site, "另一条路");
        tap(add.view, R.id.action_title_other);
        confirm();
        assertEquals("该小区已存在", toast());
        assertFalse(add.activity.isFinishing());
        assertEquals(1, DBManager.getDbManager().getCommunityInfos().size());
    }

    @Test
    public void firstPageShowsNoneOneOrSeveralAndLeavesHiddenOut() {
        View first = page(Ui.app(), FirstPageFragment.class);
        assertTrue(shown(first, R.id.fragment_firstpage_hint));
        assertFalse(shown(first, R.id.fragment_operation_rv));
        assertFalse(shown(first, R.id.fragment_firstpage_rv));
        assertEquals("小区列表", text(first, R.id.action_title_text));

        community(1, "阳光花园");
        community(2, "碧水湾");
        // Once community 2 is set to 0 it is hidden, so only one community is visible and the grid
        // form is used even though two rows are stored.
        DBManager.getDbManager().upCommunityInfo(2, 0);
        // A new activity is built so the first page reloads from storage rather than keeping the
        // old view.
        first = page(Ui.app(), FirstPageFragment.class);
        assertTrue(shown(first, R.id.fragment_operation_rv));
        assertEquals("阳光花园", text(first, R.id.action_title_text));
        assertEquals("编号：XQ-1", text(first, R.id.fragment_operation_no));

        // Communities 1 and 3 are now visible and 2 is hidden, so the list has two rows. Row 1 is
        // community 3 because the hidden row is skipped.
        community(3, "翠竹苑");
        MyActivity app = Ui.app();
        first = page(app, FirstPageFragment.class);
        assertTrue(shown(first, R.id.fragment_firstpage_rv));
        assertFalse(shown(first, R.id.fragment_operation_rl));
        assertEquals(2, rows(first, R.id.fragment_firstpage_rv));
        assertEquals("翠竹苑", text(Ui.row(first, R.id.fragment_firstpage_rv, 1), R.id.item_community_name));

        tapRow(first, R.id.fragment_firstpage_rv, 1);
        // Opened from the list, the grid screen is marked by flagIntent COMMUNITYINFO. After
        // rotate, its title and number must still match the tapped community.
        Ui.Screen grid = rotate(open(app));
        assertEquals("COMMUNITYINFO", grid.sent.intent.getStringExtra("flagIntent"));
        assertEquals("翠竹苑", text(grid.view, R.id.action_title_text));
        assertEquals("编号：XQ-3", text(grid.view, R.id.fragment_operation_no));
        assertEquals(9, rows(grid.view, R.id.fragment_operation_rv));
        // Unlike the first page's grid, this screen has a back button, and tapping it finishes the
        // screen.
        assertTrue(shown(grid.view, R.id.action_title_goback));
        tap(grid.view, R.id.action_title_goback);
        assertTrue(grid.activity.isFinishing());

        tap(app, R.id.layoutmain_3_two);
        tap(page(app, MySetFragment.class), R.id.fragment_myset_sjql);
        // Management lists every stored community, hidden ones included, so it shows 3 rows where
        // the first page showed 2.
        assertEquals(3, rows(open(app).view, R.id.communitymanagement_rv));
    }

    @Test
    public void hidingInManagementIsStoredAndTheFirstPageFollows() {
        community(1, "阳光花园");
        community(2, "碧水湾");
        MyActivity app = Ui.app();
        assertEquals(2, rows(page(app, FirstPageFragment.class), R.id.fragment_firstpage_rv));
        tap(app, R.id.layoutmain_3_two);
        tap(page(app, MySetFragment.class), R.id.fragment_myset_sjql);
        Ui.Screen manage = open(app);
        assertEquals("小区管理", text(manage.view, R.id.action_title_text));
        // Row 1 is the second seeded community, so the info screen shows 小区编号：2.
        tapRow(manage.view, R.id.communitymanagement_rv, 1);

        Ui.Screen info = rotate(open(manage.activity));
        assertEquals("小区信息", text(info.view, R.id.action_title_text));
        assertEquals("小区编号：2", text(info.view, R.id.fragment_communityadd_no));
        assertEquals("添加时间：2026-12-01 08:00:00", text(info.view, R.id.fragment_communityadd_time));
        assertFalse(enabled(info.view, R.id.fragment_communityadd_name));
        assertFalse(enabled(info.view, R.id.fragment_communityadd_status));
        tap(info.view, R.id.action_title_other);
        // In edit mode the button reads 保存 while name and site stay locked, so only visibility can
        // change.
        assertEquals("保存", text(info.view, R.id.action_title_other));
        assertTrue(enabled(info.view, R.id.fragment_communityadd_status));
        assertFalse(enabled(info.view, R.id.fragment_communityadd_site));
        tap(info.view, R.id.fragment_communityadd_status);
        ImageView status = info.view.findViewById(R.id.fragment_communityadd_status);
        // getCreatedFromResId checks that the icon was set from the hidden-state drawable, not
        // just that some icon is present.
        assertEquals(R.mipmap.wuye_zt_yc, shadowOf(status.getDrawable()).getCreatedFromResId());
        tap(info.view, R.id.action_title_other);
        assertEquals("修改成功！", toast());
        // After handBack, management still lists both communities, but storage and the first page
        // now show only the first.
        info.handBack();

        assertEquals(2, rows(manage.view, R.id.communitymanagement_rv));
        List<CommunityInfo> shown = DBManager.getDbManager().getShowCommunityInfos();
        assertEquals(1, shown.size());
        assertEquals("阳光花园", shown.get(0).getName());
        // Switching back to the first tab must reload it: with one visible community left, the
        // title becomes that community's name instead of 小区列表.
        tap(app, R.id.layoutmain_3_one);
        assertEquals("阳光花园", text(page(app, FirstPageFragment.class), R.id.action_title_text));
    }

    @Test
    public void managementShowsItsHintWhenEmpty() {
        MyActivity app = Ui.app();
        tap(app, R.id.layoutmain_3_two);
        tap(page(app, MySetFragment.class), R.id.fragment_myset_sjql);
        Ui.Screen manage = open(app);
        assertTrue(shown(manage.view, R.id.communitymanagement_hint));
        tap(manage.view, R.id.communitymanagement_hint);
        assertEquals("COMMUNITYADD", open(manage.activity).sent.intent.getStringExtra("flagIntent"));
    }

    @Test
    public void countsAreCountedPerCommunityWithZeroForNone() {
        community(1, "阳光花园");
        community(2, "碧水湾");
        OwnerInfo owner = OwnerVehicleTest.owner(10, "110101199001011234");
        OwnerVehicleTest.owner(11, "110101199001015678");
        OwnerVehicleTest.vehicle(20, owner, 1);
        EquipmentInfo equipment = new EquipmentInfo();
        equipment.setId(30);
        // Only communityId is set on this equipment, which shows that the count depends on that id
        // alone.
        equipment.setCommunityId(2);
        DBManager.getDbManager().addEquipmentInfo(equipment);

        // The assertions rely on this list coming back in id order, so index 0 is community 1 and
        // index 1 is community 2.
        List<CommunityInfo> all = DBManager.getDbManager().getCommunityInfos();
        assertEquals(2, all.get(0).getOwnerNumber());
        assertEquals(1, all.get(0).getVehicleNumber());
        assertEquals(0, all.get(0).getEquipmentNumber());
        assertEquals(0, all.get(1).getOwnerNumber());
        assertEquals(0, all.get(1).getVehicleNumber());
        assertEquals(1, all.get(1).getEquipmentNumber());
    }
}
