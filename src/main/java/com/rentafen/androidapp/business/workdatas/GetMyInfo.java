/*
 * Retrieves the current user's profile. The access token supplied at construction follows the
 * action and timestamp in the key=value string that toPostParams encrypts; data is typed as
 * MyInfo.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.business.userinfo.MyInfo;
import com.rentafen.androidapp.util.Encryption;
import com.google.gson.annotations.Expose;

/**
 * 获取我的信息接口
 */
public class GetMyInfo extends RequestBase {

    private static final long serialVersionUID = -3336069010239014499L;
    private static final String ACTION = "getMyInfo";

    /** 请求参数 */
    public String access_token;

    @Expose
    public MyInfo data;

    public GetMyInfo(String access_token) {
        super(ACTION);
        this.access_token = access_token;
    }

    @Override
    public String toPostParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("action").append("=").append(ACTION).append("&");
        // The timestamp is in whole seconds; the trailing "&" separates it from the token pair
        // that follows.
        sb.append("timestamp").append("=").append("" + System.currentTimeMillis() / 1000).append("&");
        sb.append("access_token").append("=").append(access_token);
        String requestString = null;
        try {
            requestString = Encryption.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null on encryption failure.
        return requestString;
    }

}
