/*
 * Prepares the "createPayRequest" top-up call. The constructor keeps the token, amount and device.
 * toPostParams writes them after the action and timestamp as key=value pairs joined by "&", then
 * returns the encrypted form.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.util.Encryption;
import com.google.gson.annotations.Expose;

/**
 * 充值接口
 */
public class CreatePayRequest extends RequestBase {

    private static final long serialVersionUID = -3372927096216111279L;
    private static final String ACTION = "createPayRequest";

    /** 请求参数 */
    public String access_token;
    /** 支付金额 */
    public String paymoney;
    /** 支付设备 */
    public String device;

    @Expose
    public String data;

    public CreatePayRequest(String access_token, String paymoney, String device) {
        super(ACTION);
        this.access_token = access_token;
        this.paymoney = paymoney;
        this.device = device;
    }

    @Override
    public String toPostParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("action").append("=").append(ACTION).append("&");
        sb.append("timestamp").append("=").append("" + System.currentTimeMillis() / 1000).append("&");
        sb.append("access_token").append("=").append(access_token).append("&");
        sb.append("paymoney").append("=").append(paymoney).append("&");
        // Values are appended unescaped, so a null field appears as the text "null", and any "&"
        // or "=" inside a value would change how the pairs split.
        sb.append("device").append("=").append(device);
        String requestString = null;
        try {
            requestString = Encryption.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestString;
    }

}
