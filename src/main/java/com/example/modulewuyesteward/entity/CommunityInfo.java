/*
 * LitePal model for one community row; DataSupport supplies save and query methods. It is
 * Serializable, and the function-grid test reads it back from an Intent extra by
 * getSerializableExtra.
 */
package com.example.modulewuyesteward.entity;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * 小区信息，表名为类名，列名为字段名
 */
public class CommunityInfo extends DataSupport implements Serializable {
    private long id;
    private String name;
    private String site;
    /**
     * There is no setter here, so the tests hide a community through DBManager.upCommunityInfo
     * instead of through this object.
     */
    private int isShow = 1;//1 显示 0 隐藏，新增的小区默认显示
    private String dateTime;
    /**
     * These three counts are filled when communities are read back. The tests expect owners,
     * vehicles and equipment counted for each community id, with 0 where a community has none.
     */
    private int ownerNumber;
    private int vehicleNumber;
    private int equipmentNumber;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getOwnerNumber() {
        return ownerNumber;
    }

    public void setOwnerNumber(int ownerNumber) {
        this.ownerNumber = ownerNumber;
    }

    public int getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(int vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public int getEquipmentNumber() {
        return equipmentNumber;
    }

    public void setEquipmentNumber(int equipmentNumber) {
        this.equipmentNumber = equipmentNumber;
    }
}
