/*
 * Loads the product category list. toPostParams takes no caller input and encrypts only the action
 * and a timestamp in seconds; data is a list of Recommend entries.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.business.userinfo.Recommend;
import com.rentafen.androidapp.util.Encryption;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 获取列表分类接口
 */
public class GetProductClassList extends RequestBase {

    private static final long serialVersionUID = 4469113951805191291L;
    private static final String ACTION = "getProductClassList";

    @Expose
    public List<Recommend> data;

    public GetProductClassList() {
        super(ACTION);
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
        // Null when Encryption.encrypt throws.
        return requestString;
    }

}
