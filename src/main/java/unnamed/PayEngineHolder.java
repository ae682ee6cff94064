/*
 * On construction, creates a pay callback and a payment engine for the given context and registers
 * the callback with the engine; both are public fields.
 */
package unnamed;

import android.content.Context;

import com.unionpay.mpay.utils.UPPayEngine;
import com.unionpay.uppay.PayActivityEx;
import com.unionpay.uppay.PayCallback;

public final class PayEngineHolder {
    final PayActivityEx activity;
    public PayCallback callback = null;
    public UPPayEngine engine = null;

    public PayEngineHolder(PayActivityEx activity, Context context) {
        this.activity = activity;
        this.callback = new PayCallback();
        this.engine = new UPPayEngine(context);
        this.engine.setCallback(this.callback);
    }
}
