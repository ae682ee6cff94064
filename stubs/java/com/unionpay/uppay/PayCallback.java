// Stand-in for the UnionPay plugin's engine callback.
package com.unionpay.uppay;

public class PayCallback {
}
