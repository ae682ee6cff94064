/*
 * Base layout for card entry screens, holding the creating context and the app model looked up
 * from it so subclasses can read shared payment state. It offers helpers to hide the soft keyboard
 * and to style a primary and secondary button pair. It hides the keyboard again whenever the view
 * leaves its window.
 */
package com.unionpay.uppay.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.model.AppModel;
import com.unionpay.uppay.util.AppController;
import com.unionpay.uppay.util.DrawableUtil;

public class BaseCardView extends RelativeLayout {
    public Context context = null;
    public AppModel model = null;

    public BaseCardView(Context ctx) {
        super(ctx);
        this.context = ctx;
        // The model is fetched once per view, so a view created with one context keeps that
        // context's model.
        this.model = AppController.getModel(ctx);
    }

    /**
     * 隐藏系统键盘的方法
     */
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // After the system keyboard is hidden, the activity's own keyboard state is reset, which
        // requires the context to be a PayActivity.
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        ((PayActivity) context).resetKeyboard();
    }

    /**
     * 功能描述：设置按钮背景
     */
    protected final void setButtonBackgrounds(Button primaryButton, Button secondaryButton) {
        // Either button may be null and is then skipped, so a view with a single button can still
        // use this.
        if (secondaryButton != null)
            secondaryButton.setBackgroundDrawable(DrawableUtil.getDrawable(getContext(), DrawableUtil.BTN_BG_SECONDARY));

        if (primaryButton != null)
            primaryButton.setBackgroundDrawable(DrawableUtil.getDrawable(getContext(), DrawableUtil.BTN_BG_PRIMARY));
    }


  
    /* (non-Javadoc)
     * @see android.view.View#onDetachedFromWindow()
     */
    @Override
    protected void onDetachedFromWindow() {
        // Hiding runs after the superclass detach and uses the context stored at construction.
        super.onDetachedFromWindow();
        // hide system keyboard
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }
}
