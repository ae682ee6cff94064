// Stand-in for the UnionPay mpay form input: a FormField (label, name, value from JSON) that can judge its value.
package com.unionpay.mpay.widgets;

import android.content.Context;

import org.json.JSONObject;

import unnamed.FormField;

public abstract class FormElement extends FormField {
    protected FormElement(Context context, JSONObject item) {
        super(context, item);
    }

    public abstract boolean isValid();
    public abstract boolean isComplete();
    public abstract boolean isFilled();
}
