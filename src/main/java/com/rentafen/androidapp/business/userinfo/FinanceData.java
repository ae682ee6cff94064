package com.rentafen.androidapp.business.userinfo;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One account ledger entry. The money fields are decimal strings.
 */
public class FinanceData implements Serializable{

    private static final long  serialVersionUID  = 2938040343834571094L;
    public boolean isEmpty;
    @Expose
    public String userId;         //    int    用户 id    X
    @Expose
    public String detailId;         //    int    ID    X
    @Expose
    public String detail;         //    text    账户详情    Y
    @Expose
    public String addedmoney;         //    decimal(15,3)    增加金额,0 代表没有增加    Y
    @Expose
    public String beforemoney;         //    decimal(15,3)    之前金额,0 代表没有之前金额    Y
    @Expose
    public String aftermoney;         //    decimal(15,3)    之后金额,0 代表没有之后金额    Y
    @Expose
    public String addTime;         //    varchar(20)    添加时间    Y
    @Expose
    public String friendTime;         //    varchar(20)    格式化时间    X
}
