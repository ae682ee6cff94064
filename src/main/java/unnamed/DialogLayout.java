package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

public final class DialogLayout extends RelativeLayout {
    final com.unionpay.uppay.widget.m dialog;

    public DialogLayout(com.unionpay.uppay.widget.m dialog, Context context) {
        super(context);
        this.dialog = dialog;
        LayoutParams titleParam = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Width is the fixed value b.s, with height wrapping the content.
        LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                com.unionpay.uppay.model.b.s, LayoutParams.WRAP_CONTENT);
        // set the dialog window background
        dialog.getWindow().setBackgroundDrawable(
                getContext().getResources().getDrawable(
                        android.R.drawable.alert_dark_frame));
        setLayoutParams(layoutParam);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // m.a(dialog) runs only once the layout is attached to a window.
        com.unionpay.uppay.widget.m.a(dialog);
    }
}
