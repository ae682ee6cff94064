package com.rentafen.androidapp.business.userinfo;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A financing product as returned by the server. All numbers and dates are Strings, and
 * capitalised names like InterestStart and SellPoint must match the JSON keys exactly.
 */
public class Product implements Serializable{

    private static final long serialVersionUID = 1538485294766315547L;
    @Expose
    public String orderId;         //    int 顺序 Y
    @Expose
    public String productId;         //    int 产品 id N
    @Expose
    public String productName;         //    varchar(100) 项目名称 N
    @Expose
    public String total;         //    decimal(15,3) 融资总额，以元为单位 N
    @Expose
    public String price;         //    decimal(15,3) 融资总价 X
    /**
     * Interval code: "0" 3h, "1" 5h, "6" 12h, "7" 24h.
     */
    @Expose
    public String sellType;         //    tinyint(4) 售卖间隔 [0:3小时|1:5小时|6:12小时|7:24小时] N
    @Expose
    public String InterestStart;         //    timestamp 起投日期 X
    @Expose
    public String InterestEnd;         //    timestamp 止投日期 X
    @Expose
    public String yearRate;         //    decimal(5,3) 投资利率 N
    @Expose
    public String minCount;         //    decimal(15,3) 最小投资 N
    @Expose
    public String maxCount;         //    decimal(15,3) 最大投资 N
    @Expose
    public String timeLimit;         //    decimal(15,3) 投资期限 Y
    /**
     * "0" yearly interest, "1" monthly interest, "2" monthly principal and interest.
     */
    @Expose
    public String payMethod;         //    tinyint(4) 付款方式[0:按年付息;1:按月付息;2:按月付本息] N
    @Expose
    public String progress;         //    decimal(5,3) 融资进度 N
    @Expose
    public String fee;         //    decimal(5,3) 平台费用 N
    @Expose
    public String risk;         //    varchar(50) 风险等级 N
    /**
     * Remaining amount open for investment, as a decimal string.
     */
    @Expose
    public String inventory;         //    decimal(15,3) 剩余可投金额 N
    @Expose
    public String attachments;         //    varchar(200) 附件 Y
    @Expose
    public String isTop;         //    是否置顶
    @Expose
    public String isDel;         //    是否删除
    @Expose
    public String addTime;         //    添加时间
    @Expose
    public String updateTime;         //    更新时间
    @Expose
    public String SellPoint;         //    decimal(5,3) 标签 Y
    @Expose
    public String monthSell;         //    text 月销量 Y
    @Expose
    public String totalPayment;         //    text 总共金额 Y
    @Expose
    public String personTax;         //    decimal(5,3) 税收 Y
    @Expose
    public String assetTitle;         //    varchar(50) 资产信息名称 Y
    @Expose
    public String  assetIntro;         //    text 资产信息描述 Y
    @Expose
    public String moneySafeTitle;         //    varchar(50) 资金安全名称 Y
    @Expose
    public String moneySafe;         //    text 资金安全描述 Y
    @Expose
    public String creditorTitle;         //    varchar(50) 债权转让名称 Y
    @Expose
    public String  creditorIntro;         //    text 债权转让描述 Y
    @Expose
    public String orgIntroTitle;         //    varchar(50) 机构简介名称 Y
    @Expose
    public String orgIntro;         //    text 机构简介详情 Y

    public boolean isTag;
    public boolean isEmpty;

}
