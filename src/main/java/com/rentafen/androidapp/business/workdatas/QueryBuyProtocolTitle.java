/*
 * Lists purchase agreement titles. The request carries only the action and a timestamp in seconds,
 * encrypted by toPostParams; data is a list of Protocol entries.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.business.userinfo.Protocol;
import com.rentafen.androidapp.util.Encryption;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 获取购买协议标题接口
 */
public class QueryBuyProtocolTitle extends RequestBase {

    private static final long serialVersionUID = -2030438928349065352L;
    private static final String ACTION = "queryBuyProtocolTitle";

    @Expose
    public List<Protocol> data;

    public QueryBuyProtocolTitle() {
        super(ACTION);
    }

    @Override
    public String toPostParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("action").append("=").append(ACTION).append("&");
        // Seconds since the epoch via integer division; for example, 9999 ms gives 9.
        sb.append("timestamp").append("=").append("" + System.currentTimeMillis() / 1000);
        String requestString = null;
        try {
            requestString = Encryption.encrypt(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when encryption threw.
        return requestString;
    }

}
