package com.rentafen.androidapp.business.userinfo;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Fields such as InterestStart, Days and Orderstatus keep their capitals because Gson needs an
 * exact key match. Amounts and rates are decimal strings.
 */
public class MyOrderEarning implements Serializable{

    private static final long serialVersionUID = 7950462693726977077L;

    @Expose
    public String orderId;         //    int    订单 ID    Y
    @Expose
    public String productId;         //    int    产品 ID    Y
    @Expose
    public String productName;         //    varchar(100)    项目名称    N
    @Expose
    public String payment;         //    decimal(15, 3)    认购金额    N
    @Expose
    public String yearRate;         //    decimal(5, 3)    投资利率    Y
    @Expose
    public String InterestStart;         //    timestamp    起息日    Y
    @Expose
    public String Days;         //    int    投资天数    N
    @Expose
    public String earnmoney;         //    decimal(15, 3)    收益金额    N
    @Expose
    public String addTime;         //    int    交易时间    Y
    @Expose
    public String friendAddTimeTime;         //    varchar(20)    交易时间格式    X
    @Expose
    public String Orderstatus;         //    订单状态

}
