package com.rentafen.androidapp.business.userinfo;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A withdrawal request. payWay and status are numeric codes kept as strings.
 */
public class MyCashRequest implements Serializable{

    private static final long serialVersionUID = -3261327463496106236L;

    @Expose
    public String requestId;         //    int    申请 id    N
    @Expose
    public String userId;         //   decimal(15,3)  用户 id    X
    @Expose
    public String cashMoney;         //    decimal(15,3)  体现金额    N
    @Expose
    public String realMoney;         //    decimal(15,3)  实际到账金额    N
    /**
     * "0" Alipay, "1" WeChat, "2" bank.
     */
    @Expose
    public String payWay;         //    tinyint(4)  体现方式[0:支付宝|1:微信|2:银行]    N
    @Expose
    public String remark;         //    text  支付账号    N
    /**
     * "0" applied, "1" accepted, "2" transferred, "3" rejected.
     */
    @Expose
    public String status;         //    tinyint(4)  申请状态：[0:已申请|1:已接收|2:已转账|3:已拒绝]    N
    @Expose
    public String rejectInfo;         //    text   拒绝理由    Y
    @Expose
    public String addTime;         //    varchar(20)  添加时间    N
    @Expose
    public String updateTime;         //    varchar(20)  更新时间    Y
    @Expose
    public String acceptTime;         //    varchar(20)  接收时间    Y
    @Expose
    public String friendAddTime;         //    varchar(50)  添加时间-方便显示    Y
}
