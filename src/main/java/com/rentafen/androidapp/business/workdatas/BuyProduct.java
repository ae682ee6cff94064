/*
 * Builds the signed-in "buyProduct" call. The constructor stores the token, product id and amount.
 * toPostParams joins them with the action name and a timestamp into an ampersand-separated
 * key=value string and hands that string to Encryption.encrypt.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.util.Encryption;
import com.google.gson.annotations.Expose;

/**
 * 购买接口
 */
public class BuyProduct extends RequestBase {

    private static final long serialVersionUID = -7874517384100715959L;
    private static final String ACTION = "buyProduct";

    public String access_token;
    public String productId;
    public String paymoney;
    @Expose
    public String data;

    public BuyProduct(String access_token, String productId, String paymoney) {
        super(ACTION);
        this.access_token = access_token;
        this.productId = productId;
        this.paymoney = paymoney;
    }

    @Override
    public String toPostParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("action").append("=").append(ACTION).append("&");
        // The timestamp is in whole seconds: integer division drops the milliseconds, so 12345678
        // ms becomes 12345.
        sb.append("timestamp").append("=").append("" + System.currentTimeMillis() / 1000).append("&");
        sb.append("access_token").append("=").append(access_token).append("&");
        sb.append("productId").append("=").append(productId).append("&");
        sb.append("paymoney").append("=").append(paymoney);
        // Stays null if encrypt throws; the exception is only printed, so callers receive null
        // rather than an exception.
        String requestString = null;
        try {
            requestString = Encryption.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestString;
    }

}
