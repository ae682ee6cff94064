// Stand-in for the UnionPay mpay form's listener: what a page hears from its inputs.
package com.unionpay.mpay.widgets;

public interface ElementListener {
    void onSendSms(FormElement element);
    void onWidgetChanged(FormElement element);
    void onCodeChanged(String code);
    void updateSubmitEnabled(String value);
}
