package com.rentafen.androidapp.business.userinfo;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * One page of ledger data. The paging numbers arrive as strings.
 */
public class Financedetail implements Serializable{

    private static final long  serialVersionUID  = -4976368895721002000L;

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
    public String addTime;         //    varchar(20)    添加时间    Y
    @Expose
    public String friendTime;         //    varchar(20)    格式化时间    X
    @Expose
    public String pageNo;         //    分页数
    @Expose
    public String pageSize;         //    页大小
    @Expose
    public String totalCount;         //    总共大小
    /**
     * Left null by Gson when the response has no dataList key.
     */
    @Expose
    public List<FinanceData> dataList;         //    明细列表
}
