/*
 * LitePal model for a visitor record: the visitor's name and phone, the owner visited, and the
 * visit time as separate date and time longs plus a dateTime string. It also holds the community's
 * id and copies of its name and site.
 */
package com.example.modulewuyesteward.entity;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * 访客信息，表名为类名，列名为字段名
 */
public class VisitorsInfo extends DataSupport implements Serializable {
    private long id;
    private String name;
    private String phone;
    private String ownerName;
    private String ownerPhone;
    /**
     * date and time have setters only, while dateTime has both. Of the visit time, only the string
     * form can be read back through this class.
     */
    private long date;
    private long time;
    private String dateTime;
    /**
     * The community fields are write-only here and hold the values given when the record was
     * filled in, not a live link to the community row.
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public void setDate(long date) {
        this.date = date;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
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
