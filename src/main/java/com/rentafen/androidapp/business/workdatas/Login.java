/*
 * Builds the login call. The constructor stores registerId, username, password and deviceType.
 * toPostParams writes them after the action and timestamp as "&"-joined key=value pairs, then
 * encrypts and returns that string; data is typed as LoginData.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.business.userinfo.LoginData;
import com.rentafen.androidapp.util.Encryption;
import com.google.gson.annotations.Expose;

/**
 * 登录接口
 */
public class Login extends RequestBase {
    private static final long serialVersionUID = 7605937826803428788L;
    private static final String ACTION = "login";
    public String registerId, deviceType;
    public String username;
    public String password;
    @Expose
    public LoginData data;

    /**
     * The argument order differs from the field declarations: registerId, username, password, then
     * deviceType. toPostParams emits the pairs in this same order.
     */
    public Login(String registerId, String username, String password, String deviceType) {
        super(ACTION);
        this.registerId = registerId;
        this.username = username;
        this.password = password;
        this.deviceType = deviceType;
    }

    @Override
    public String toPostParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("action").append("=").append(ACTION).append("&");
        sb.append("timestamp").append("=").append("" + System.currentTimeMillis() / 1000).append("&");
        sb.append("registerId").append("=").append(registerId).append("&");
        sb.append("username").append("=").append(username).append("&");
        sb.append("password").append("=").append(password).append("&");
        sb.append("deviceType").append("=").append(deviceType);
        String requestString = null;
        try {
            requestString = Encryption.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null if encryption threw, so callers must check the result before posting.
        return requestString;
    }
}
