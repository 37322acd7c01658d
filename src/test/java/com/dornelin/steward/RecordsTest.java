/*
 * Tests the equipment, fee and visitor screens, each reached through a tile of the first page, in
 * the same add, list, open, edit and delete pattern. Every test first stores one record in
 * community 2. That record must stay out of community 1's list and must survive the delete,
 * checked by counting community 2 at the end.
 */
package com.dornelin.steward;

import android.view.View;

import com.dornelin.steward.activity.MyActivity;
import com.example.modulewuyesteward.entity.DBManager;
import com.example.modulewuyesteward.entity.EquipmentInfo;
import com.example.modulewuyesteward.entity.UpkeepInfo;
import com.example.modulewuyesteward.entity.VisitorsInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.dornelin.steward.Ui.deleteFirst;
import static com.dornelin.steward.Ui.enabled;
import static com.dornelin.steward.Ui.fill;
import static com.dornelin.steward.Ui.open;
import static com.dornelin.steward.Ui.rotate;
import static com.dornelin.steward.Ui.row;
import static com.dornelin.steward.Ui.rows;
import static com.dornelin.steward.Ui.shown;
import static com.dornelin.steward.Ui.tap;
import static com.dornelin.steward.Ui.tapRow;
import static com.dornelin.steward.Ui.text;
import static com.dornelin.steward.Ui.tile;
import static com.dornelin.steward.Ui.toast;
import static com.dornelin.steward.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Equipment, fees and visitors, each listed for its own community only. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    private MyActivity app;

    @Before
    public void start() {
        CommunityTest.community(1, "阳光花园");
        app = Ui.app();
    }

    @Test
    public void equipmentIsAddedEditedInFourFieldsAndDeleted() {
        // Stays out of the list shown; its count is checked after the delete.
        EquipmentInfo elsewhere = new EquipmentInfo();
        elsewhere.setId(99);
        elsewhere.setCommunityId(2);
        DBManager.getDbManager().addEquipmentInfo(elsewhere);
        Ui.Screen list = rotate(tile(app, 3));
        assertTrue(shown(list.view, R.id.equipmentrecords_hint));
        tap(list.view, R.id.action_title_add);
        Ui.Screen add = open(list.activity);
        assertEquals("设备添加", text(add.view, R.id.action_title_text));
        // Seven fields, each refused in turn while empty, in the order the screen checks them.
        fill(add.view, "请输入设备名称", R.id.addequipment_name, "水泵",
                "请输入设备编号", R.id.addequipment_number, "SB-01",
                "请输入设备类型", R.id.addequipment_type, "供水",
                "请输入设备所在位置", R.id.addequipment_site, "地下室",
                "请输入设备当前状态", R.id.addequipment_status, "正常",
                "请输入设备当前使用者", R.id.addequipment_usename, "李师傅",
                "请输入当前使用者手机号码", R.id.addequipment_usephone, "13800000001");
        assertEquals("设备添加成功！", toast());
        add.handBack();
        assertFalse(shown(list.view, R.id.equipmentrecords_hint));
        assertEquals(1, rows(list.view, R.id.equipmentrecords_rv));
        assertEquals("SB-01", text(row(list.view, R.id.equipmentrecords_rv, 0), R.id.item_equipment_number));

        tapRow(list.view, R.id.equipmentrecords_rv, 0);
        Ui.Screen details = rotate(open(list.activity));
        assertEquals("设备详情", text(details.view, R.id.action_title_text));
        assertFalse(enabled(details.view, R.id.addequipment_site));
        // The first tap switches to editing: site, status, user and phone open, while name, number
        // and type stay locked.
        tap(details.view, R.id.action_title_other);
        int[] open = {R.id.addequipment_site, R.id.addequipment_status, R.id.addequipment_usename, R.id.addequipment_usephone};
        for (int id : open) assertTrue(enabled(details.view, id));
        for (int id : new int[]{R.id.addequipment_name, R.id.addequipment_number, R.id.addequipment_type}) {
            assertFalse(enabled(details.view, id));
        }
        // The name is changed in the locked field to show it is not saved; a blank site is
        // refused.
        type(details.view, R.id.addequipment_name, "改名");
        type(details.view, R.id.addequipment_site, "");
        tap(details.view, R.id.action_title_other);
        assertEquals("请输入设备所在位置", toast());
        type(details.view, R.id.addequipment_site, "一楼");
        type(details.view, R.id.addequipment_status, "维修中");
        tap(details.view, R.id.action_title_other);
        assertEquals("设备信息修改成功！", toast());
        details.handBack();
        EquipmentInfo stored = DBManager.getDbManager().getEquipmentInfos(1).get(0);
        assertEquals("水泵", stored.getName());
        assertEquals("一楼", stored.getSite());
        assertEquals("维修中", stored.getStatusExplain());

        deleteFirst(list, R.id.equipmentrecords_rv, R.id.addequipment_delect);
        assertEquals(1, DBManager.getDbManager().getEquipmentInfos(2).size());
    }

    @Test
    @Config(qualifiers = "de")
    public void feeRefusesABadAmountAndShowsBackWhenItWasSaved() {
        UpkeepInfo elsewhere = new UpkeepInfo();
        elsewhere.setId(99);
        elsewhere.setCommunityId(2);
        DBManager.getDbManager().addUpkeepInfo(elsewhere);
        Ui.Screen add = rotate(tile(app, 4));
        // A null value taps the choice field instead of typing, and the test expects pay type 2
        // stored. Then "abc" is refused as illegal before "12.345" is accepted.
        fill(add.view, "请输入维修设备名称", R.id.upkeepcosts_name, "水泵",
                "请选择收支类型", R.id.upkeepcosts_zc, null,
                "请输入交易金额", R.id.upkeepcosts_money, "abc",
                "您输入的交易金额非法", R.id.upkeepcosts_money, "12.345",
                "请输入经手人姓名", R.id.upkeepcosts_payname, "李师傅");
        assertEquals("交易添加成功", toast());
        // Taken just after the save, to compare against the times the record shows.
        long saved = System.currentTimeMillis();
        UpkeepInfo stored = DBManager.getDbManager().getUpkeepInfos(1).get(0);
        // With a delta of 0, the three-decimal entry must be stored as exactly 12.35.
        assertEquals(12.35, stored.getMoney(), 0);
        assertEquals(2, stored.getPayType());
        // Changed through DBManager, not the screen; the pay name must survive the update.
        stored.setRemark("已付");
        DBManager.getDbManager().upUpkeepInfo(stored);
        assertEquals("李师傅", DBManager.getDbManager().getUpkeepInfos(1).get(0).getPayName());

        Ui.Screen list = rotate(tile(app, 6));
        assertEquals(1, rows(list.view, R.id.maintenancerecord_rv));
        View line = row(list.view, R.id.maintenancerecord_rv, 0);
        assertEquals("设备名称：水泵", text(line, R.id.item_upkeep_name));
        // Date in the default time zone, as the list and record screens are expected to print it.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(saved));
        assertTrue(text(line, R.id.item_upkeep_oth).startsWith("金额：12.35（元）    时间：" + today));

        tapRow(list.view, R.id.maintenancerecord_rv, 0);
        Ui.Screen record = open(list.activity);
        assertEquals("删除", text(record.view, R.id.action_title_other));
        assertFalse(enabled(record.view, R.id.upkeepcosts_money));
        assertFalse(shown(record.view, R.id.upkeepcosts_sr));
        String traded = text(record.view, R.id.upkeepcosts_time).replace("交易时间：", "");
        assertTrue(traded.startsWith(today + " "));
        // ParsePosition parsing reads the date and time prefix; the trade time must lie within 5 s
        // of the save.
        long clock = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(traded, new java.text.ParsePosition(0)).getTime();
        assertTrue(Math.abs(clock - saved) < 5000);
        assertTrue(text(record.view, R.id.upkeepcosts_uptime).startsWith("修改时间：" + today));
        // Closes this record screen, since deleteFirst opens row 0 again itself.
        record.activity.finish();

        // On a fee record the title's other button reads 删除 and does the delete.
        deleteFirst(list, R.id.maintenancerecord_rv, R.id.action_title_other);
        assertEquals(1, DBManager.getDbManager().getUpkeepInfos(2).size());
    }

    @Test
    public void visitorIsRegisteredListedShownAndDeleted() {
        VisitorsInfo elsewhere = new VisitorsInfo();
        elsewhere.setId(99);
        elsewhere.setCommunityId(2);
        DBManager.getDbManager().addVisitorsInfo(elsewhere);
        Ui.Screen list = rotate(tile(app, 8));
        assertTrue(shown(list.view, R.id.visitorstorecord_hint));
        tap(list.view, R.id.action_title_add);
        // Rotated before filling, so the form must work from its rebuilt state.
        Ui.Screen add = rotate(open(list.activity));
        fill(add.view, "请输入访客姓名", R.id.visitorregistration_fk_name, "赵六",
                "请输入访客电话", R.id.visitorregistration_fk_phone, "13700000007",
                "请输入业主姓名", R.id.visitorregistration_yz_name, "张三",
                "请输入业主电话", R.id.visitorregistration_yz_phone, "13800000001");
        assertEquals("访客添加成功", toast());
        add.handBack();
        View line = row(list.view, R.id.visitorstorecord_rv, 0);
        assertEquals("访客：赵六", text(line, R.id.item_visitors_name));
        assertEquals("电话：13700000007", text(line, R.id.item_visitors_phone));

        tapRow(list.view, R.id.visitorstorecord_rv, 0);
        Ui.Screen record = open(list.activity);
        assertEquals("拜访信息", text(record.view, R.id.action_title_text));
        assertFalse(enabled(record.view, R.id.visitorregistration_fk_name));
        // The visit time shown is expected to start with today's date.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(text(record.view, R.id.visitorregistration_time).startsWith("拜访时间：" + today));
        record.activity.finish();

        // On a visitor record the title's other button deletes. The list then shows its hint, and
        // the community 2 visitor stays.
        deleteFirst(list, R.id.visitorstorecord_rv, R.id.action_title_other);
        assertTrue(shown(list.view, R.id.visitorstorecord_hint));
        assertEquals(1, DBManager.getDbManager().getVisitorsInfos(2).size());
    }
}
