/*
 * Pages through withdrawal records filtered by status. The constructor stores the token, status,
 * page size and page number. toPostParams writes them after the action and timestamp as "&"-joined
 * pairs and encrypts the result. The nested MyCashRequestResult mirrors the paging fields
 * alongside a totalCount and the list of MyCashRequest entries.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.business.userinfo.MyCashRequest;
import com.rentafen.androidapp.util.Encryption;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 提现记录接口
 */
public class QueryMyCashRequest extends RequestBase {

    private static final long serialVersionUID = 6703264576272691059L;
    private static final String ACTION = "queryMyCashRequest";

    /** 请求参数 */
    public String access_token;
    /** 提现状态 */
    public String status;
    /** 分页条数 */
    public String pageSize;
    /** 请求第几页 */
    public String pageNo;

    @Expose
    public MyCashRequestResult data;

    /**
     * The argument order is token, status, pageSize, pageNo, and toPostParams emits the pairs in
     * the same order.
     */
    public QueryMyCashRequest(String access_token, String status, String pageSize, String pageNo) {
        super(ACTION);
        this.access_token = access_token;
        this.status = status;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }

    @Override
    public String toPostParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("action").append("=").append(ACTION).append("&");
        sb.append("timestamp").append("=").append("" + System.currentTimeMillis() / 1000).append("&");
        sb.append("access_token").append("=").append(access_token).append("&");
        // Status is passed through untouched; a null becomes "status=null" because StringBuilder
        // appends null references as that text.
        sb.append("status").append("=").append(status).append("&");
        sb.append("pageSize").append("=").append(pageSize).append("&");
        sb.append("pageNo").append("=").append(pageNo);
        String requestString = null;
        try {
            requestString = Encryption.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestString;
    }

    /**
     * Static nested, so it can be created without a QueryMyCashRequest instance; every field is a
     * String except the list.
     */
    public static class MyCashRequestResult {
        /** 当前总条数 */
        @Expose
        public String totalCount;
        /** 分页条数 */
        @Expose
        public String pageSize;
        /** 请求第几页 */
        @Expose
        public String pageNo;
        /** 提现记录列表 */
        @Expose
        public List<MyCashRequest> dataList;
    }

}
