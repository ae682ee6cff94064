/*
 * Retrieves the user's asset summary. The access token from the constructor follows the action and
 * a timestamp in seconds in the key=value string that toPostParams encrypts; data is typed as
 * MyAssets.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.business.userinfo.MyAssets;
import com.rentafen.androidapp.util.Encryption;
import com.google.gson.annotations.Expose;

/**
 * 我的资产接口
 */
public class QueryMyAssets extends RequestBase {

    private static final long serialVersionUID = 4173914800763836120L;
    private static final String ACTION = "queryMyAssets";

    /** 请求参数 */
    public String access_token;

    @Expose
    public MyAssets data;

    public QueryMyAssets(String access_token) {
        super(ACTION);
        this.access_token = access_token;
    }

    @Override
    public String toPostParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("action").append("=").append(ACTION).append("&");
        sb.append("timestamp").append("=").append("" + System.currentTimeMillis() / 1000).append("&");
        // This is the final pair, so it has no trailing "&"; a null token would be written as the
        // text "null".
        sb.append("access_token").append("=").append(access_token);
        String requestString = null;
        try {
            requestString = Encryption.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null if encryption failed.
        return requestString;
    }

}
