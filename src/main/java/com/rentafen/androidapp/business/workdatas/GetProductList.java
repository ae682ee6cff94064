/*
 * Lists the products in one category. The classId passed to the constructor is sent between the
 * action and the timestamp in an encrypted key=value string; data is a list of Product.
 */
package com.rentafen.androidapp.business.workdatas;

import com.rentafen.androidapp.business.userinfo.Product;
import com.rentafen.androidapp.util.Encryption;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 获取产品列表接口
 */
public class GetProductList extends RequestBase {

    private static final long serialVersionUID = 1119329507686922363L;
    private static final String ACTION = "getProductList";

    /** 请求参数 */
    public String classId;

    @Expose
    public List<Product> data;

    public GetProductList(String classId) {
        super(ACTION);
        this.classId = classId;
    }

    @Override
    public String toPostParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("action").append("=").append(ACTION).append("&");
        // Written before the timestamp, matching GetAdDetail's order rather than the
        // timestamp-first order of the token-based requests.
        sb.append("classId").append("=").append(classId).append("&");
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
