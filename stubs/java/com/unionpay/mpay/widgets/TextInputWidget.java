// Stand-in for the UnionPay mpay text input; it reports each change to its page.
package com.unionpay.mpay.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import org.json.JSONObject;

/** Filled, complete and valid all mean: not empty. */
public class TextInputWidget extends FormElement implements ValidatableWidget {
    protected final EditText input;

    public TextInputWidget(Context context, JSONObject item, final ElementListener listener) {
        super(context, item);
        input = new EditText(context);
        input.setHint(getPlaceholder());
        input.setEnabled(!readOnly);
        if (super.getValue() != null) input.setText(super.getValue());
        inputLayout.addView(input);
        input.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                listener.onCodeChanged(getText());
                listener.updateSubmitEnabled(getText());
            }
        });
    }

    public String getText() {
        return input.getText().toString();
    }

    @Override
    public String getValue() {
        return getText();
    }

    public boolean isFilled() { return getText().trim().length() > 0; }
    public boolean isValid() { return isFilled(); }
    public boolean isComplete() { return isFilled(); }
}
