/*
 * Fetches the home screen data with a parameterless call. toPostParams encrypts only the action
 * and a timestamp in seconds. The nested AppIndexInfo describes the expected payload: lists of
 * recommendations, recommended products and ads, plus two totals kept as strings.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.business.userinfo.AdInfo;
import com.rentafen.androidapp.business.userinfo.Product;
import com.rentafen.androidapp.business.userinfo.Recommend;
import com.rentafen.androidapp.util.Encryption;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 首页接口
 */
public class GetAppIndexInfo extends RequestBase {

    private static final long serialVersionUID = 4793526643125013897L;
    private static final String ACTION = "getAppIndexInfo";

    @Expose
    public AppIndexInfo data;

    public GetAppIndexInfo() {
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
        return requestString;
    }

    /**
     * Static nested and Serializable with its own serialVersionUID, so it can be built without an
     * outer GetAppIndexInfo instance.
     */
    public static class AppIndexInfo implements Serializable {

        private static final long serialVersionUID = -23645122470122289L;
        @Expose
        public List<Recommend> recommend;
        @Expose
        public List<Product> recommendProduct;
        @Expose
        public List<AdInfo> adInfo;
        /** 成功投资用户数 */
        @Expose
        public String allUser;
        /** 理财资产 */
        @Expose
        public String allMoney;

    }

}
