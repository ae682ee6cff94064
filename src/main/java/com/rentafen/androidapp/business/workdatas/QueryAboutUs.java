/*
 * Requests the "about us" content as a single string. toPostParams encrypts the action name and a
 * timestamp in seconds and returns the result of encrypt, or null if encryption throws.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.util.Encryption;
import com.google.gson.annotations.Expose;

/**
 * 关于我们接口
 */
public class QueryAboutUs extends RequestBase {

    private static final long serialVersionUID = 6241694423691418583L;
    private static final String ACTION = "queryAboutUs";

    @Expose
    public String data;

    public QueryAboutUs() {
        super(ACTION);
    }

    /**
     * The action given here goes to RequestBase only; toPostParams still writes the fixed ACTION
     * constant.
     */
    public QueryAboutUs(String action) {
        super(action);
    }

    @Override
    public String toPostParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("action").append("=").append(ACTION).append("&");
        sb.append("timestamp").append("=").append("" + System.currentTimeMillis() / 1000);
        String requestString = null;
        try {
            requestString = Encryption.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestString;
    }

}
