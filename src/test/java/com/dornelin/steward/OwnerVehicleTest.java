/*
 * Tests owner registration, the address book, owner deletion, calling and stalls, all in community
 * 1. Each test seeds that community before building the main activity. Owners and vehicles are
 * written straight through DBManager by the owner and vehicle helpers. Screens are reached through
 * the first page's tiles and list rows. Every screen that returns a result hands it back to its
 * opener before the opener is checked.
 */
package com.dornelin.steward;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dornelin.steward.activity.MyActivity;
import com.example.modulewuyesteward.entity.DBManager;
import com.example.modulewuyesteward.entity.OwnerInfo;
import com.example.modulewuyesteward.entity.VehicleInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dornelin.steward.Ui.confirm;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Owners, and their vehicles and stalls. */
@RunWith(RobolectricTestRunner.class)
public class OwnerVehicleTest {
    /**
     * Eighteen characters; ID.substring(1) gives seventeen to trigger the length refusal, and
     * ID.replace('4', '5') gives a second, distinct number.
     */
    private static final String ID = "110101199001011234";
    private MyActivity app;

    @Before
    public void start() {
        // The community is seeded before the app starts; the register test later expects this name
        // stored on the new owner.
        CommunityTest.community(1, "阳光花园");
        app = Ui.app();
    }

    /**
     * Stores an owner with fixed name, sex, phone and floor in community 1 and returns it, so
     * vehicle can copy its id, name and phone.
     */
    static OwnerInfo owner(long id, String idNumber) {
        OwnerInfo owner = new OwnerInfo();
        owner.setId(id);
        owner.setName("张三");
        owner.setSex("男");
        owner.setIdNumber(idNumber);
        owner.setPhone("13800000001");
        owner.setCommunityFloor("1栋101");
        owner.setCommunityId(1);
        DBManager.getDbManager().addOwnerInfo(owner);
        return owner;
    }

    /**
     * Plate and stall are built from the id: id 20 gives 京A12320 and B-20, as the vehicle list
     * asserts. The community is a parameter so a vehicle can sit outside community 1.
     */
    static VehicleInfo vehicle(long id, OwnerInfo owner, long communityId) {
        VehicleInfo vehicle = new VehicleInfo();
        vehicle.setId(id);
        vehicle.setvNo("京A123" + id);
        vehicle.setStall("B-" + id);
        vehicle.setOwnerId(owner.getId());
        vehicle.setOwnerName(owner.getName());
        vehicle.setOwnerPhone(owner.getPhone());
        vehicle.setCommunityId(communityId);
        DBManager.getDbManager().addVehicleInfo(vehicle);
        return vehicle;
    }

    /** 通讯录, then the owner in row {@code position}: 业主信息. */
    private Ui.Screen ownerInfo(int position) {
        // Tile 1 is the address book; the row tapped opens that owner's 业主信息 screen.
        Ui.Screen book = tile(app, 1);
        tapRow(book.view, R.id.owneraddressbook_rv, position);
        return open(book.activity);
    }

    /**
     * The title bar's other button both saves and, on a read-only screen, first switches it to
     * editing.
     */
    private static void save(Ui.Screen screen) {
        tap(screen.view, R.id.action_title_other);
    }

    @Test
    public void registerRefusesEachGapAndShortIdOrPhoneThenADuplicateId() {
        // The form is filled only after a rotation, so it must work from its rebuilt state.
        Ui.Screen add = rotate(tile(app, 0));
        // Tapped before filling; the owner is later expected to be stored with sex 女.
        tap(add.view, R.id.ownerregister_nv);
        // The ID is refused once at seventeen digits and the phone once at ten, before each is
        // accepted at its full length.
        fill(add.view, "请输入业主名称", R.id.ownerregister_name, "李四",
                "请输入18位数证件号码", R.id.ownerregister_idcrd, ID.substring(1),
                "请输入18位数证件号码", R.id.ownerregister_idcrd, ID,
                "请输入11位数手机号码", R.id.ownerregister_phone, "1380000000",
                "请输入11位数手机号码", R.id.ownerregister_phone, "13800000002",
                "请输入业主位置", R.id.ownerregister_site, "2栋202");
        assertEquals("添加业主成功", toast());
        // The same result code that deleteFirst expects after a delete.
        assertEquals(4113, add.resultCode());
        OwnerInfo stored = DBManager.getDbManager().getOwnerInfos(ID);
        assertEquals("女", stored.getSex());
        assertEquals("阳光花园", stored.getCommunityName());

        // A second registration with the same ID is refused, and the screen stays open. Community
        // 1 still holds a single owner.
        Ui.Screen again = tile(app, 0);
        type(again.view, R.id.ownerregister_name, "王五");
        type(again.view, R.id.ownerregister_idcrd, ID);
        type(again.view, R.id.ownerregister_phone, "13800000003");
        type(again.view, R.id.ownerregister_site, "3栋303");
        save(again);
        assertEquals("业主已存在", toast());
        assertFalse(again.activity.isFinishing());
        assertEquals(1, DBManager.getDbManager().getOwnerInfos(1).size());
    }

    @Test
    public void addressBookListsAddsAndEditsOnlyPhoneAndLocation() {
        Ui.Screen book = rotate(tile(app, 1));
        // The hint shows while the address book is empty.
        assertTrue(shown(book.view, R.id.owneraddressbook_hint));
        tap(book.view, R.id.action_title_add);
        Ui.Screen add = open(book.activity);
        assertEquals("添加业主", text(add.view, R.id.action_title_text));
        type(add.view, R.id.ownerregister_name, "张三");
        type(add.view, R.id.ownerregister_idcrd, ID);
        type(add.view, R.id.ownerregister_phone, "13800000001");
        type(add.view, R.id.ownerregister_site, "1栋101");
        save(add);
        // The add screen's result goes back to the address book before its row 0 is read.
        add.handBack();
        assertEquals("13800000001", text(row(book.view, R.id.owneraddressbook_rv, 0), R.id.item_owner_phone));

        tapRow(book.view, R.id.owneraddressbook_rv, 0);
        Ui.Screen info = open(book.activity);
        assertEquals("业主信息", text(info.view, R.id.action_title_text));
        // 业主信息 opens read-only; the first save tap turns the button into 保存 and enables only phone
        // and location.
        assertFalse(enabled(info.view, R.id.ownerregister_phone));
        save(info);
        assertEquals("保存", text(info.view, R.id.action_title_other));
        assertTrue(enabled(info.view, R.id.ownerregister_phone));
        assertTrue(enabled(info.view, R.id.ownerregister_site));
        assertFalse(enabled(info.view, R.id.ownerregister_name));
        assertFalse(enabled(info.view, R.id.ownerregister_idcrd));
        // setText still changes a disabled field, so this checks that the name is not saved from
        // it.
        type(info.view, R.id.ownerregister_name, "改名");
        type(info.view, R.id.ownerregister_phone, "13900000009");
        type(info.view, R.id.ownerregister_site, "9栋909");
        save(info);
        assertEquals("业主修改成功", toast());
        info.handBack();

        assertEquals("13900000009", text(row(book.view, R.id.owneraddressbook_rv, 0), R.id.item_owner_phone));
        OwnerInfo stored = DBManager.getDbManager().getOwnerInfos(ID);
        assertEquals("张三", stored.getName());
        assertEquals("9栋909", stored.getCommunityFloor());
        assertEquals("男", stored.getSex());
    }

    @Test
    public void deletingAnOwnerDeletesTheOwnersVehicles() {
        // Two owners and one vehicle of the first. After the delete one owner remains, and
        // community 1 has no vehicles left.
        OwnerInfo owner = owner(10, ID);
        owner(11, ID.replace('4', '5'));
        vehicle(20, owner, 1);

        Ui.Screen info = ownerInfo(0);
        tap(info.view, R.id.ownerregister_delect);
        confirm();
        assertEquals("业主信息删除成功！", toast());
        assertEquals(4113, info.resultCode());
        assertNull(DBManager.getDbManager().getOwnerInfos(ID));
        assertEquals(1, DBManager.getDbManager().getOwnerInfos(1).size());
        assertEquals(0, DBManager.getDbManager().getVehicleInfos(1).size());
    }

    /** The actions started since last asked, leaving out the app's own screens. */
    private static List<String> started(Ui.Screen screen) {
        List<String> actions = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(screen.activity).getNextStartedActivity()) != null; ) {
            if (intent.getAction() != null) actions.add(intent.getAction() + " " + intent.getDataString());
        }
        return actions;
    }

    @Test
    public void callNeedsElevenDigitsAndThePermission() {
        owner(10, ID);
        Ui.Screen info = ownerInfo(0);
        // 业主信息 asks for the permission as it opens; the person refuses.
        shadowOf(info.activity).receiveResult(shadowOf(info.activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // Called only to empty the queue before the tap.
        started(info);
        tap(info.view, R.id.ownerregister_call);
        assertEquals("请在设置中开启拨号权限", toast());
        // With no data the entry reads "null"; one permission request is started and no call.
        assertEquals(Arrays.asList("android.content.pm.action.REQUEST_PERMISSIONS null"), started(info));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(info.view, R.id.ownerregister_call);
        // With the permission granted, the call goes to the owner's stored phone.
        assertEquals(Arrays.asList(Intent.ACTION_CALL + " tel:13800000001"), started(info));

        // Switches to editing so the phone field can be changed.
        save(info);
        // Ten and twelve digits are both refused, and nothing is started.
        for (String phone : new String[]{"1380000000", "138000000012"}) {
            type(info.view, R.id.ownerregister_phone, phone);
            tap(info.view, R.id.ownerregister_call);
            assertEquals("号码不正确", toast());
            assertEquals(0, started(info).size());
        }
    }

    @Test
    public void stallIsAddedFromTheOwnerThenShownAsDetails() {
        owner(10, ID);
        Ui.Screen info = ownerInfo(0);
        // The same button leads to adding a stall until the owner has a vehicle, and to its
        // details after.
        assertEquals("车位添加", text(info.view, R.id.ownerregister_add_cw));
        tap(info.view, R.id.ownerregister_add_cw);
        // Rotated before filling, like the register form.
        Ui.Screen add = rotate(open(info.activity));
        assertEquals("车位添加", text(add.view, R.id.action_title_text));
        fill(add.view, "请输入车牌号", R.id.addvehicle_license, "京A12345",
                "请输入小区车位号", R.id.addvehicle_stall, "B-12");
        assertEquals("车位添加成功", toast());
        add.handBack();
        assertEquals("车位详情", text(info.view, R.id.ownerregister_add_cw));

        tap(info.view, R.id.ownerregister_add_cw);
        Ui.Screen details = open(info.activity);
        assertEquals("车位信息", text(details.view, R.id.action_title_text));
        assertEquals("京A12345", text(details.view, R.id.addvehicle_license));
        assertEquals("业主姓名：  张三", text(details.view, R.id.addvehicle_name));

        // A second owner may not take a plate that already has a stall.
        owner(11, ID.replace('4', '5'));
        Ui.Screen other = ownerInfo(1);
        tap(other.view, R.id.ownerregister_add_cw);
        Ui.Screen same = open(other.activity);
        type(same.view, R.id.addvehicle_license, "京A12345");
        type(same.view, R.id.addvehicle_stall, "B-13");
        save(same);
        assertEquals("该车已有车位", toast());
        assertFalse(same.activity.isFinishing());
    }

    @Test
    public void vehicleListEditsCallsAndDeletes() {
        OwnerInfo owner = owner(10, ID);
        vehicle(20, owner, 1);
        // Vehicle 21 is in community 2, so the list shows one row.
        vehicle(21, owner, 2);
        Ui.Screen list = rotate(tile(app, 2));
        assertEquals(1, rows(list.view, R.id.vehicleregistration_rv));
        View first = row(list.view, R.id.vehicleregistration_rv, 0);
        assertEquals("车牌号：京A12320", text(first, R.id.item_vehicle_cp));
        assertEquals("车位：B-20", text(first, R.id.item_vehicle_cw));

        tapRow(list.view, R.id.vehicleregistration_rv, 0);
        Ui.Screen info = open(list.activity);
        assertEquals("联系电话：  13800000001", text(info.view, R.id.addvehicle_phone));
        assertFalse(enabled(info.view, R.id.addvehicle_license));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(info.view, R.id.addvehicle_call);
        assertEquals(Arrays.asList(Intent.ACTION_CALL + " tel:13800000001"), started(info));
        // The first save tap only switches the screen to editing.
        save(info);
        type(info.view, R.id.addvehicle_license, "京B00001");
        type(info.view, R.id.addvehicle_stall, "C-1");
        save(info);
        assertEquals("修改成功", toast());
        info.handBack();
        assertEquals("车牌号：京B00001", text(row(list.view, R.id.vehicleregistration_rv, 0), R.id.item_vehicle_cp));
        // Looked up by owner id; the stall typed on the edit screen was stored.
        assertEquals("C-1", DBManager.getDbManager().getVehicleInfo(owner.getId()).getStall());

        // After the delete the hint shows, and the vehicle in community 2 is untouched.
        deleteFirst(list, R.id.vehicleregistration_rv, R.id.addvehicle_delect);
        assertTrue(shown(list.view, R.id.vehicleregistration_hint));
        assertEquals(1, DBManager.getDbManager().getVehicleInfos(2).size());
    }
}
