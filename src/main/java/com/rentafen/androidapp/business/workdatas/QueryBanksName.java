/*
 * Fetches the bank names supported for withdrawal. The access token is appended after the action
 * and timestamp, and toPostParams encrypts the joined string; data is a plain list of name
 * strings.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.util.Encryption;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 提现获取支持的银行接口
 */
public class QueryBanksName extends RequestBase {

    private static final long serialVersionUID = -9145118326796890839L;
    private static final String ACTION = "queryBanksName";

    /** 请求参数 */
    public String access_token;

    /**
     * The element type is String, so each entry is a bare bank name.
     */
    @Expose
    public List<String> data;

    public QueryBanksName(String access_token) {
        super(ACTION);
        this.access_token = access_token;
    }

    @Override
    public String toPostParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("action").append("=").append(ACTION).append("&");
        sb.append("timestamp").append("=").append("" + System.currentTimeMillis() / 1000).append("&");
        sb.append("access_token").append("=").append(access_token);
        String requestString = null;
        try {
            requestString = Encryption.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when encryption fails.
        return requestString;
    }

}
