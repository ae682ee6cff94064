package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;
import com.unionpay.uppay.model.Dimens;
import com.unionpay.uppay.widget.AlertDialog2;

public final class DialogLayout extends RelativeLayout {
    final AlertDialog2 dialog;

    public DialogLayout(AlertDialog2 dialog, Context context) {
        super(context);
        this.dialog = dialog;
        // Width is the screen width, with height wrapping the content.
        LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                Dimens.screenWidth, LayoutParams.WRAP_CONTENT);
        // set the dialog window background
        dialog.getWindow().setBackgroundDrawable(
                getContext().getResources().getDrawable(
                        android.R.drawable.alert_dark_frame));
        setLayoutParams(layoutParam);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // fitWindow runs only once the layout is attached to a window.
        AlertDialog2.fitWindow(dialog);
    }
}
