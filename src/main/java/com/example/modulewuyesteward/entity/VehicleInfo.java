/*
 * LitePal model for a vehicle. It points to its owner by ownerId and to its community by
 * communityId, and it copies the owner's name and phone and the community's name and site beside
 * those ids.
 */
package com.example.modulewuyesteward.entity;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * 车辆信息，表名为类名，列名为字段名
 */
public class VehicleInfo extends DataSupport implements Serializable {
    private long id;
    /**
     * The accessors getvNo and setvNo keep the lowercase v of this field's name.
     */
    private String vNo;
    private String stall;
    /**
     * ownerId has only a setter here, so the owner is read back through the copied name and phone.
     */
    private long ownerId;
    private String ownerName;
    private String ownerPhone;
    /**
     * The tests count vehicles for each community: one vehicle created for the first community
     * gives it a vehicle count of 1 and the other community a count of 0.
     */
    private long communityId;
    private String communityName;
    private String communitySite;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getvNo() {
        return vNo;
    }

    public void setvNo(String vNo) {
        this.vNo = vNo;
    }

    public String getStall() {
        return stall;
    }

    public void setStall(String stall) {
        this.stall = stall;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setCommunitySite(String communitySite) {
        this.communitySite = communitySite;
    }
}
