// Stand-in for the UnionPay mpay native pay engine: no engine here, it never calls back.
package com.unionpay.mpay.utils;

import android.content.Context;

import com.unionpay.uppay.PayCallback;

public class UPPayEngine {
    private PayCallback callback;

    public UPPayEngine(Context context) {
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }
}
