/*
 * Pages through the user's investment records. The token, page size and page number are kept as
 * strings and written after the action and timestamp in an "&"-joined key=value string, which
 * toPostParams encrypts; data is typed as Financedetail.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.business.userinfo.Financedetail;
import com.rentafen.androidapp.util.Encryption;
import com.google.gson.annotations.Expose;

/**
 * 投资明细接口
 */
public class QueryFinancedetails extends RequestBase {

    private static final long serialVersionUID = 4029823669828014863L;
    private static final String ACTION = "queryFinancedetails";

    /** 请求参数 */
    public String access_token;
    /** 分页条数 */
    public String pageSize;
    /** 请求第几页 */
    public String pageNo;

    @Expose
    public Financedetail data;

    /**
     * The paging values are strings and are sent as given, with no range check. For example,
     * pageSize "10" and pageNo "2" produce "pageSize=10&pageNo=2".
     */
    public QueryFinancedetails(String access_token, String pageSize, String pageNo) {
        super(ACTION);
        this.access_token = access_token;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }

    @Override
    public String toPostParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("action").append("=").append(ACTION).append("&");
        sb.append("timestamp").append("=").append("" + System.currentTimeMillis() / 1000).append("&");
        sb.append("access_token").append("=").append(access_token).append("&");
        sb.append("pageSize").append("=").append(pageSize).append("&");
        sb.append("pageNo").append("=").append(pageNo);
        String requestString = null;
        try {
            requestString = Encryption.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when Encryption.encrypt throws.
        return requestString;
    }

}
