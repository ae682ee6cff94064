/*
 * Queries the user's balance. toPostParams encrypts the action, a timestamp in seconds and the
 * stored access token joined by "&"; data is a single string rather than a number type.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.util.Encryption;
import com.google.gson.annotations.Expose;

/**
 * 查询余额接口
 */
public class QueryMyBalance extends RequestBase {

    private static final long serialVersionUID = 1937044538251436686L;
    private static final String ACTION = "queryMyBalance";

    /** 请求参数 */
    public String access_token;

    /**
     * Kept as a String, so any numeric parsing is up to whoever reads this field.
     */
    @Expose
    public String data;

    public QueryMyBalance(String access_token) {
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
        // Null when encryption throws.
        return requestString;
    }

}
