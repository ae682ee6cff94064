/*
 * Asks for a password-reset verification code. The mobile number from the constructor is placed
 * after the action and timestamp in a key=value string that toPostParams encrypts. The nested
 * result type holds a single verificationCode string.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.util.Encryption;
import com.google.gson.annotations.Expose;

/**
 * 忘记密码获取验证码接口
 */
public class GetForgetPassVerificationCode extends RequestBase {

    private static final long serialVersionUID = 7629683625180506010L;
    private static final String ACTION = "getForgetPassVerificationCode";
    public String mobile;
    @Expose
    public GetForgetPassVerificationCodeResult data;

    public GetForgetPassVerificationCode(String mobile) {
        super(ACTION);
        this.mobile = mobile;
    }

    @Override
    public String toPostParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("action").append("=").append(ACTION).append("&");
        sb.append("timestamp").append("=").append("" + System.currentTimeMillis() / 1000).append("&");
        // A null mobile would be appended as the literal "null", since StringBuilder writes null
        // references that way.
        sb.append("mobile").append("=").append(mobile);
        String requestString = null;
        try {
            requestString = Encryption.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestString;
    }

    /**
     * Static, so it can be created without an enclosing request object.
     */
    public static class GetForgetPassVerificationCodeResult {
        @Expose
        public String verificationCode;
    }
}
