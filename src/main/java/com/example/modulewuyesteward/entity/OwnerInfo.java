/*
 * LitePal model for an owner, linked to a community by communityId, with that community's name and
 * site copied into its own columns. Every accessor is plain field access, and the class is
 * Serializable so whole records can be passed around.
 */
package com.example.modulewuyesteward.entity;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * 业主信息，表名为类名，列名为字段名
 */
public class OwnerInfo extends DataSupport implements Serializable {
    private long id;
    private String name;
    private String sex;
    private String phone;
    /**
     * idNumber is a free string with no format check here; the tests give each owner a different
     * value.
     */
    private String idNumber;
    private String communityFloor;
    /**
     * The tests count owners by this id when communities are read back. The two owners they create
     * give the first community an owner count of 2 and the second a count of 0.
     */
    private long communityId;
    /**
     * These copied strings are set independently of communityId, so a caller must fill all three
     * to keep them in agreement.
     */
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getCommunityFloor() {
        return communityFloor;
    }

    public void setCommunityFloor(String communityFloor) {
        this.communityFloor = communityFloor;
    }

    public long getCommunityId() {
        return communityId;
    }

    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCommunitySite() {
        return communitySite;
    }

    public void setCommunitySite(String communitySite) {
        this.communitySite = communitySite;
    }
}
