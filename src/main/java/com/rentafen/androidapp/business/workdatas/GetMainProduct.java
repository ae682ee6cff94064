/*
 * Requests the home page's featured VIP product. No caller input is needed, so toPostParams
 * encrypts just the action and the current time in seconds; data is a single Product.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.business.userinfo.Product;
import com.rentafen.androidapp.util.Encryption;
import com.google.gson.annotations.Expose;

/**
 * 获取首页VIP投资接口
 */
public class GetMainProduct extends RequestBase {

    private static final long serialVersionUID = -8216887872133730087L;
    private static final String ACTION = "getMainProduct";

    @Expose
    public Product data;

    public GetMainProduct() {
        super(ACTION);
    }

    @Override
    public String toPostParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("action").append("=").append(ACTION).append("&");
        sb.append("timestamp").append("=").append("" + System.currentTimeMillis() / 1000);
        // Returned as null if Encryption.encrypt throws, after the stack trace is printed.
        String requestString = null;
        try {
            requestString = Encryption.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestString;
    }

}
