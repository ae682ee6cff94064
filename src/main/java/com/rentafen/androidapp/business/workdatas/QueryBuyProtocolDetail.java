/*
 * Loads one purchase agreement's article by id. The articleId from the constructor ends the
 * "&"-joined action, timestamp and id string that toPostParams encrypts; data is typed as
 * ProtocolDetail.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.business.userinfo.ProtocolDetail;
import com.rentafen.androidapp.util.Encryption;
import com.google.gson.annotations.Expose;

/**
 * 根据协议Id获取协议文章接口
 */
public class QueryBuyProtocolDetail extends RequestBase {

    private static final long serialVersionUID = -1001043926274901068L;
    private static final String ACTION = "queryBuyProtocolDetail";

    /** 请求参数 */
    public String articleId;

    @Expose
    public ProtocolDetail data;

    public QueryBuyProtocolDetail(String articleId) {
        super(ACTION);
        this.articleId = articleId;
    }

    @Override
    public String toPostParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("action").append("=").append(ACTION).append("&");
        sb.append("timestamp").append("=").append("" + System.currentTimeMillis() / 1000).append("&");
        // This is the last pair, so no trailing "&" follows it; every earlier pair ends with one.
        sb.append("articleId").append("=").append(articleId);
        String requestString = null;
        try {
            requestString = Encryption.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null if Encryption.encrypt threw; the exception is printed, not rethrown.
        return requestString;
    }

}
