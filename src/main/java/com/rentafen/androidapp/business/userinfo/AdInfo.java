package com.rentafen.androidapp.business.userinfo;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Announcement record. Every field is a String, even numeric columns, so values must be parsed
 * before use.
 */
public class AdInfo implements Serializable{

    private static final long serialVersionUID = 6327084392737520821L;

    @Expose
    public String adId;         //    int    公告 id    N
    @Expose
    public String title;         //    varchar(100)    公告名称    X
    @Expose
    public String infoContent;         //    text    内容    X
    @Expose
    public String icon;         //    varchar(200)    图片地址    Y
    /**
     * "0" or "1" as text, not a boolean.
     */
    @Expose
    public String isTop;         //    tinyint(4)    是否置顶 -- [0:全站|1置顶]    N
    @Expose
    public String isDel;         //    tinyint (4)    是否删除，0 为正常，1 为删除    Y
    @Expose
    public String orderId;         //    int    排序    N
    @Expose
    public String addTime;         //    varchar(100)    添加时间    N
    @Expose
    public String updateTime;         //    varchar(100)    生效时间    N
}
