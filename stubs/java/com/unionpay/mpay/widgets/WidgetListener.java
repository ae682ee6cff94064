// Stand-in for the UnionPay mpay card list's listener.
package com.unionpay.mpay.widgets;

public interface WidgetListener {
    void onAgreeChanged(String agreed);
    void onCardSelected(String card, int position);
    void onSwitchMode(int mode);
}
