// Stand-in for the UnionPay mpay inputs that check their own value.
package com.unionpay.mpay.widgets;

public interface ValidatableWidget {
    boolean isValid();
    boolean isComplete();
}
