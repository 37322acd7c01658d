/*
 * Wraps LitePal's DataSupport to store and query the module's local records: communities,
 * equipment, owners, vehicles, house charges, upkeep payments and visitors, each tied to a
 * community by communityId. Callers use the shared instance from getDbManager. Community lists are
 * filled with per-community owner, vehicle and equipment counts, which come from grouped SQL
 * counts built into maps and then looked up by community id. Only community, owner and vehicle
 * adds reject duplicates, by name, idNumber and vNo. Every update and delete method returns true
 * whatever number of rows it changed.
 */
package com.example.modulewuyesteward.entity;

import android.content.ContentValues;
import android.database.Cursor;

import com.example.applibrary.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * desc   : 本地数据库
 */
public class DBManager {

    /**
     * Single shared instance, created on the first getDbManager call; it holds no other state, so
     * every method works straight against the database.
     */
    private static DBManager dbManager;

    public static DBManager getDbManager() {
        if (dbManager == null) {
            dbManager = new DBManager();
        }
        return dbManager;
    }

    //---------------社区信息-----------------
    public boolean addCommunityInfo(CommunityInfo communityInfo) {
        // Counts stored communities with the same name and saves only when there are none. For
        // example, adding a second community with an existing name returns false and writes
        // nothing. The "" + concatenation turns a null name into the text "null".
        if (DataSupport.where("name = ?", "" + communityInfo.getName()).count(CommunityInfo.class) == 0) {
            communityInfo.save();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes only the isShow column of the row with this id; getShowCommunityInfos later picks the
     * rows whose isShow is 1.
     */
    public boolean upCommunityInfo(long id, int isShow) {
        ContentValues values = new ContentValues();
        values.put("isShow", isShow);
        DataSupport.updateAll(CommunityInfo.class, values, "id = ?", "" + id);
        return true;
    }

    /**
     * Builds the three count maps first, then loads only communities with isShow equal to 1 and
     * sets each one's owner, vehicle and equipment count from the maps. A null or empty result
     * gives a new empty list.
     */
    public List<CommunityInfo> getShowCommunityInfos() {
        Map<Long, Integer> ownerNumberMap = getOwnerNumber();
        Map<Long, Integer> vehicleNumberMap = getVehicleNumber();
        Map<Long, Integer> equipmentNumberMap = getEquipmentNumber();
        List<CommunityInfo> communityInfoList = DataSupport.where("isShow = ?", "1").find(CommunityInfo.class);
        if (null != communityInfoList && communityInfoList.size() > 0) {
            for (CommunityInfo communityInfo : communityInfoList) {
                communityInfo.setOwnerNumber(getNumber(ownerNumberMap, communityInfo.getId()));
                communityInfo.setVehicleNumber(getNumber(vehicleNumberMap, communityInfo.getId()));
                communityInfo.setEquipmentNumber(getNumber(equipmentNumberMap, communityInfo.getId()));
            }
            return communityInfoList;
        }
        return new ArrayList<>();
    }

    /**
     * Same count filling as getShowCommunityInfos, but over every community regardless of isShow.
     */
    public List<CommunityInfo> getCommunityInfos() {
        Map<Long, Integer> ownerNumberMap = getOwnerNumber();
        Map<Long, Integer> vehicleNumberMap = getVehicleNumber();
        Map<Long, Integer> equipmentNumberMap = getEquipmentNumber();
        List<CommunityInfo> communityInfoList = DataSupport.findAll(CommunityInfo.class);
        if (null != communityInfoList && communityInfoList.size() > 0) {
            for (CommunityInfo communityInfo : communityInfoList) {
                communityInfo.setOwnerNumber(getNumber(ownerNumberMap, communityInfo.getId()));
                communityInfo.setVehicleNumber(getNumber(vehicleNumberMap, communityInfo.getId()));
                communityInfo.setEquipmentNumber(getNumber(equipmentNumberMap, communityInfo.getId()));
            }
            return communityInfoList;
        }
        return new ArrayList<>();
    }

    private Map<Long, Integer> getOwnerNumber() {
        Map<Long, Integer> ownerNumberMap = new HashMap<>();
        // Groups owner rows by communityId so that a single query yields the count for every
        // community; column 0 is the id and column 1 the count. For example, three owners in
        // community 5 produce the map entry 5 → 3.
        Cursor cursor = DataSupport.findBySQL("select communityId, COUNT(*) from OwnerInfo group by communityId");
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                long communityId = cursor.getLong(0);
                int total = cursor.getInt(1);
                ownerNumberMap.put(communityId, total);
            }
        }
        // Closed after reading, whether or not any rows came back.
        if (cursor != null) {
            cursor.close();
        }
        return ownerNumberMap;
    }

    /**
     * Same grouped count as getOwnerNumber, over vehicle rows.
     */
    private Map<Long, Integer> getVehicleNumber() {
        Map<Long, Integer> vehicleNumberMap = new HashMap<>();
        Cursor cursor = DataSupport.findBySQL("select communityId, COUNT(*) from VehicleInfo group by communityId");
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                long communityId = cursor.getLong(0);
                int total = cursor.getInt(1);
                vehicleNumberMap.put(communityId, total);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return vehicleNumberMap;
    }

    /**
     * Same grouped count as getOwnerNumber, over equipment rows.
     */
    private Map<Long, Integer> getEquipmentNumber() {
        Map<Long, Integer> equipmentNumberMap = new HashMap<>();
        Cursor cursor = DataSupport.findBySQL("select communityId, COUNT(*) from EquipmentInfo group by communityId");
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                long communityId = cursor.getLong(0);
                int total = cursor.getInt(1);
                equipmentNumberMap.put(communityId, total);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return equipmentNumberMap;
    }

    /**
     * A community with no rows in the counted table has no group in the query result and so no map
     * entry; it gets 0 here, as does any lookup in a null map.
     */
    private int getNumber(Map<Long, Integer> numberMap, long communityId) {
        if (numberMap == null) {
            return 0;
        }
        return numberMap.get(communityId) == null ? 0 : numberMap.get(communityId);
    }

    //---------------设备监控-----------------
    public boolean addEquipmentInfo(EquipmentInfo equipmentInfo) {
        equipmentInfo.save();
        return true;
    }

    /**
     * Rewrites only site, status, statusExplain, useName and usePhone on the row matched by id;
     * communityId and any other columns keep their stored values.
     */
    public boolean upEquipmentInfo(EquipmentInfo equipmentInfo) {
        ContentValues values = new ContentValues();
        values.put("site", equipmentInfo.getSite());
        values.put("status", equipmentInfo.getStatus());
        values.put("statusExplain", equipmentInfo.getStatusExplain());
        values.put("useName", equipmentInfo.getUseName());
        values.put("usePhone", equipmentInfo.getUsePhone());
        DataSupport.updateAll(EquipmentInfo.class, values, "id = ?", "" + equipmentInfo.getId());
        return true;
    }

    /**
     * Matches on the object's id alone, so the object passed in needs the id it was stored with.
     */
    public boolean delectEquipmentInfo(EquipmentInfo equipmentInfo) {
        DataSupport.deleteAll(EquipmentInfo.class, "id = ?", "" + equipmentInfo.getId());
        return true;
    }

    /**
     * This method and the other per-community list methods below return a new empty list instead
     * of null when nothing matches, so callers can iterate without a null check.
     */
    public List<EquipmentInfo> getEquipmentInfos(long communityId) {
        List<EquipmentInfo> equipmentInfoList = DataSupport.where("communityId = ?", "" + communityId).find(EquipmentInfo.class);
        if (null != equipmentInfoList && equipmentInfoList.size() > 0) {
            return equipmentInfoList;
        }
        return new ArrayList<>();
    }

    //---------------住户信息-----------------
    public boolean addOwnerInfo(OwnerInfo ownerInfo) {
        // Owner uniqueness is checked by idNumber across all communities, not within a single
        // community.
        if (DataSupport.where("idNumber = ?", ownerInfo.getIdNumber()).count(OwnerInfo.class) == 0) {
            ownerInfo.save();
            return true;
        } else {
            return false;
        }
    }

    public boolean upOwnerInfo(long id, String phone, String communityFloor) {
        ContentValues values = new ContentValues();
        values.put("phone", phone);
        values.put("communityFloor", communityFloor);
        DataSupport.updateAll(OwnerInfo.class, values, "id = ?", "" + id);
        return true;
    }

    public boolean delectOwnerInfo(OwnerInfo ownerInfo) {
        DataSupport.deleteAll(OwnerInfo.class, "id = ?", "" + ownerInfo.getId());
        //同时删除业主对应的车辆信息
        delectOwnerVehicle(ownerInfo.getId());
        return true;
    }

    /**
     * Removes every owner of the community but no vehicles; delectCommunityVehicle clears a
     * community's vehicles separately.
     */
    public boolean delectCommunityOwnerInfo(long communityId) {
        DataSupport.deleteAll(OwnerInfo.class, "communityId = ?", communityId + "");
        return true;
    }

    public List<OwnerInfo> getOwnerInfos(long communityId) {
        List<OwnerInfo> ownerInfoList = DataSupport.where("communityId = ?", "" + communityId).find(OwnerInfo.class);
        if (null != ownerInfoList && ownerInfoList.size() > 0) {
            return ownerInfoList;
        }
        return new ArrayList<>();
    }

    /**
     * Finds an owner by idNumber and returns null when there is none. Because addOwnerInfo refuses
     * a repeated idNumber, this lookup expects at most one row and takes the first.
     */
    public OwnerInfo getOwnerInfos(String idNumber) {
        List<OwnerInfo> ownerInfoList = DataSupport.where("idNumber = ?", idNumber).find(OwnerInfo.class);
        if (null != ownerInfoList && ownerInfoList.size() > 0) {
            return ownerInfoList.get(0);
        }
        return null;
    }

    //---------------车辆信息-----------------
    public boolean addVehicleInfo(VehicleInfo vehicleInfo) {
        // The vNo check spans every community, so a vNo already stored anywhere makes the add
        // return false.
        if (DataSupport.where("vNo = ?", vehicleInfo.getvNo()).count(VehicleInfo.class) == 0) {
            vehicleInfo.save();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Rewrites only vNo and stall on the row matched by the vehicle's id.
     */
    public boolean upVehicleInfo(VehicleInfo vehicleInfo) {
        ContentValues values = new ContentValues();
        values.put("vNo", vehicleInfo.getvNo());
        values.put("stall", vehicleInfo.getStall());
        DataSupport.updateAll(VehicleInfo.class, values, "id = ?", "" + vehicleInfo.getId());
        return true;
    }

    //删除车辆信息
    public boolean delectVehicleInfo(long vehicleId) {
        DataSupport.deleteAll(VehicleInfo.class, "id = ?", "" + vehicleId);
        return true;
    }

    //删除业主对应的车辆信息
    public boolean delectOwnerVehicle(long ownerId) {
        // Used by delectOwnerInfo once the owner row is gone; it removes every vehicle whose
        // ownerId matches.
        DataSupport.deleteAll(VehicleInfo.class, "ownerId = ?", "" + ownerId);
        return true;
    }

    //删除某小区车辆信息
    public boolean delectCommunityVehicle(long communityId) {
        DataSupport.deleteAll(VehicleInfo.class, "communityId = ?", "" + communityId);
        return true;
    }

    public List<VehicleInfo> getVehicleInfos(long communityId) {
        List<VehicleInfo> vehicleInfoList = DataSupport.where("communityId = ?", "" + communityId).find(VehicleInfo.class);
        if (null != vehicleInfoList && vehicleInfoList.size() > 0) {
            return vehicleInfoList;
        }
        return new ArrayList<>();
    }

    /**
     * Returns the first vehicle stored for the owner, or null if the owner has none; any further
     * vehicles of that owner are not returned.
     */
    public VehicleInfo getVehicleInfo(long ownerId) {
        List<VehicleInfo> vehicleInfoList = DataSupport.where("ownerId = ?", "" + ownerId).find(VehicleInfo.class);
        if (null != vehicleInfoList && vehicleInfoList.size() > 0) {
            return vehicleInfoList.get(0);
        }
        return null;
    }

    //---------------房屋收费-----------------

    public boolean addTenementChargeInfo(TenementChargeInfo tenementChargeInfo) {
        tenementChargeInfo.save();
        return true;
    }

    /**
     * Overwrites name, type, money and remark, and stamps upDateTime with the current time
     * formatted as yyyy-MM-dd HH:mm:ss.
     */
    public boolean upTenementChargeInfo(TenementChargeInfo tenementChargeInfo) {
        ContentValues values = new ContentValues();
        values.put("name", tenementChargeInfo.getName());
        values.put("type", tenementChargeInfo.getType());
        values.put("money", tenementChargeInfo.getMoney());
        values.put("remark", tenementChargeInfo.getRemark());
        values.put("upDateTime", DateUtils.getToday("yyyy-MM-dd HH:mm:ss"));
        DataSupport.updateAll(TenementChargeInfo.class, values, "id = ?", "" + tenementChargeInfo.getId());
        return true;
    }

    public List<TenementChargeInfo> getTenementChargeInfos(long communityId) {
        List<TenementChargeInfo> tenementChargeInfoList = DataSupport.where("communityId = ?", "" + communityId).find(TenementChargeInfo.class);
        if (null != tenementChargeInfoList && tenementChargeInfoList.size() > 0) {
            return tenementChargeInfoList;
        }
        return new ArrayList<>();
    }

    //---------------物业缴费-----------------

    public boolean addUpkeepInfo(UpkeepInfo upkeepInfo) {
        upkeepInfo.save();
        return true;
    }

    /**
     * Follows the same pattern as upTenementChargeInfo: it rewrites name, payType, money, payName
     * and remark and refreshes upDateTime with the current time.
     */
    public boolean upUpkeepInfo(UpkeepInfo upkeepInfo) {
        ContentValues values = new ContentValues();
        values.put("name", upkeepInfo.getName());
        values.put("payType", upkeepInfo.getPayType());
        values.put("money", upkeepInfo.getMoney());
        values.put("payName", upkeepInfo.getPayName());
        values.put("remark", upkeepInfo.getRemark());
        values.put("upDateTime", DateUtils.getToday("yyyy-MM-dd HH:mm:ss"));
        DataSupport.updateAll(UpkeepInfo.class, values, "id = ?", "" + upkeepInfo.getId());
        return true;
    }

    public boolean delectUpkeepInfo(long upkeepInfoId) {
        DataSupport.deleteAll(UpkeepInfo.class, "id = ?", "" + upkeepInfoId);
        return true;
    }

    public List<UpkeepInfo> getUpkeepInfos(long communityId) {
        List<UpkeepInfo> upkeepInfoList = DataSupport.where("communityId = ?", "" + communityId).find(UpkeepInfo.class);
        if (null != upkeepInfoList && upkeepInfoList.size() > 0) {
            return upkeepInfoList;
        }
        return new ArrayList<>();
    }

    //---------------访客信息-----------------

    public boolean addVisitorsInfo(VisitorsInfo visitorsInfo) {
        // Saved with no duplicate check, so the same visitor can be stored more than once and each
        // copy gets its own id.
        visitorsInfo.save();
        return true;
    }

    /**
     * Deletes by the given id; a missing id deletes nothing and the method still returns true.
     */
    public boolean delectVisitorsInfo(long visitorsInfoId) {
        DataSupport.deleteAll(VisitorsInfo.class, "id = ?", "" + visitorsInfoId);
        return true;
    }

    public List<VisitorsInfo> getVisitorsInfos(long communityId) {
        List<VisitorsInfo> visitorsInfoList = DataSupport.where("communityId = ?", "" + communityId).find(VisitorsInfo.class);
        if (null != visitorsInfoList && visitorsInfoList.size() > 0) {
            return visitorsInfoList;
        }
        return new ArrayList<>();
    }
}
