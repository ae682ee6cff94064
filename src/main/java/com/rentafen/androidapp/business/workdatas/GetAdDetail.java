/*
 * Requests one advertisement's details. The ad id given to the constructor goes into the
 * plain-text "action=getAdDetail&adId=...&timestamp=..." string, which toPostParams encrypts and
 * returns. data is typed as AdInfo.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.business.userinfo.AdInfo;
import com.rentafen.androidapp.util.Encryption;
import com.google.gson.annotations.Expose;

/**
 * 广告详情接口
 */
public class GetAdDetail extends RequestBase {

    private static final long serialVersionUID = 2493589650244629784L;
    private static final String ACTION = "getAdDetail";

    /** 请求参数 */
    public String adId;

    @Expose
    public AdInfo data;

    public GetAdDetail(String adId) {
        super(ACTION);
        this.adId = adId;
    }

    @Override
    public String toPostParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("action").append("=").append(ACTION).append("&");
        // Unlike most requests here, the id comes before the timestamp, so the order of pairs
        // differs per action.
        sb.append("adId").append("=").append(adId).append("&");
        sb.append("timestamp").append("=").append("" + System.currentTimeMillis() / 1000);
        String requestString = null;
        try {
            requestString = Encryption.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null if Encryption.encrypt threw; the stack trace is printed and nothing is rethrown.
        return requestString;
    }

}
