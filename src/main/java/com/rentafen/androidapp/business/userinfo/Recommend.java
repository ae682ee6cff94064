package com.rentafen.androidapp.business.userinfo;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A recommended category. Ids, flags and amounts are all strings.
 */
public class Recommend  implements Serializable{

    private static final long serialVersionUID = -783943720481111213L;

    @Expose
    public String classId;         //    int    推荐 id    N
    @Expose
    public String className;         //    varchar(100)    推荐名称    X
    @Expose
    public String classIcon;         //    varchar(200)    配图地址    Y
    /**
     * "0" site-wide, "1" pinned.
     */
    @Expose
    public String isTop;         //    tinyint(4)    是否置顶 -- [0:全站|1 置顶]    N
    @Expose
    public String subtitle;         //    varchar(50)    子标题    Y
    @Expose
    public String inventory;         //    decimal(15,3)    剩余可投金额    N
    /**
     * Kept as text, like the other numeric fields.
     */
    @Expose
    public String rate;
    @Expose
    public String isDel;         //    tinyint(4)    是否删除，0 为正常，1 为删除    Y
    @Expose
    public String orderId;         //    int    排序    N
    @Expose
    public String addTime;         //    varchar(100)    添加时间    N
    @Expose
    public String updateTime;         //    varchar(100)    生效时间    N
}
