/*
 * LitePal model for a charge item: a name, an int type, a double money amount and a remark. It
 * offers read accessors for these fields and the id, while upDateTime and communityId are stored
 * as columns.
 */
package com.example.modulewuyesteward.entity;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * 房屋收费信息，表名为类名，列名为字段名
 */
public class TenementChargeInfo extends DataSupport implements Serializable {
    private long id;
    private String name;
    private int type;
    private double money;
    private String remark;
    private long upDateTime;
    private long communityId;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public double getMoney() {
        return money;
    }

    public String getRemark() {
        return remark;
    }
}
