/*
 * LitePal model for one community transaction: its direction is in payType, its amount in money
 * and its payer in payName. It also holds separate date, time and update timestamps, plus the
 * community's id and copies of its name and site.
 */
package com.example.modulewuyesteward.entity;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * 维修交易信息，表名为类名，列名为字段名
 */
public class UpkeepInfo extends DataSupport implements Serializable {
    private long id;
    private String name;
    /**
     * setPayType accepts any int, so values other than 1 and 2 are stored unchanged.
     */
    private int payType;//1 收入 2 支出
    private double money;
    private String payName;
    private String remark;
    /**
     * date and time are separate long columns. A value from DateUtils.getToday with a time-only
     * pattern holds just the clock offset and fits time, while a date-only pattern gives midnight
     * of the day and fits date.
     */
    private long date;
    private long time;
    /**
     * upDateTime is a further long with its own getter and setter, set independently of date and
     * time.
     */
    private long upDateTime;
    /**
     * The community fields have setters only, so they are written when the row is saved but cannot
     * be read back through this class.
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

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getUpDateTime() {
        return upDateTime;
    }

    public void setUpDateTime(long upDateTime) {
        this.upDateTime = upDateTime;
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
