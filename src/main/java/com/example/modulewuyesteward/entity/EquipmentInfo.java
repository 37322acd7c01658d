/*
 * LitePal model for one piece of equipment, saved as a row and Serializable. It points to its
 * community through communityId and also keeps that community's name and site in its own columns.
 * This class has no logic beyond field access.
 */
package com.example.modulewuyesteward.entity;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * 设备信息，表名为类名，列名为字段名
 */
public class EquipmentInfo extends DataSupport implements Serializable {
    private long id;
    private String name;
    /**
     * idNumber is a string column that is separate from the numeric row id above.
     */
    private String idNumber;
    private String type;
    private String site;
    /**
     * Numeric status code, with its text form kept separately in statusExplain.
     */
    private int status;
    private String statusExplain;
    private String useName;
    private String usePhone;
    /**
     * The tests count equipment for each community by this id. One row with communityId 2 gives
     * community 2 an equipment count of 1 and community 1 a count of 0; no other field affects
     * that count.
     */
    private long communityId;
    /**
     * communityName and communitySite are plain strings copied in by whoever fills the row.
     * Nothing here refreshes them when the community itself changes.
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

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusExplain() {
        return statusExplain;
    }

    public void setStatusExplain(String statusExplain) {
        this.statusExplain = statusExplain;
    }

    public String getUseName() {
        return useName;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }

    public String getUsePhone() {
        return usePhone;
    }

    public void setUsePhone(String usePhone) {
        this.usePhone = usePhone;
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
