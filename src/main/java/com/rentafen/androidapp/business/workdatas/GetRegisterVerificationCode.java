/*
 * Asks for a registration verification code for a mobile number. toPostParams joins the action, a
 * timestamp in seconds and the mobile with "&", then encrypts and returns the result. The inner
 * RegisterVerificationCode class carries one verificationCode string.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.util.Encryption;
import com.google.gson.annotations.Expose;

/**
 * 注册获取验证码接口
 */
public class GetRegisterVerificationCode extends RequestBase {

    private static final long serialVersionUID = 6597075932757802196L;
    private static final String ACTION = "getRegisterVerificationCode";
    public String mobile;
    @Expose
    public RegisterVerificationCode data;

    public GetRegisterVerificationCode(String mobile) {
        super(ACTION);
        this.mobile = mobile;
    }

    @Override
    public String toPostParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("action").append("=").append(ACTION).append("&");
        sb.append("timestamp").append("=").append("" + System.currentTimeMillis() / 1000).append("&");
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
     * An inner (non-static) class, so each instance is tied to an enclosing
     * GetRegisterVerificationCode, unlike the static result class in
     * GetForgetPassVerificationCode.
     */
    public class RegisterVerificationCode {
        @Expose
        public String verificationCode;
    }
}
