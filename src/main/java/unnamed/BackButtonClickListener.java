package unnamed;

import android.view.View;

import com.unionpay.uppay.PayActivity;

public final class BackButtonClickListener implements View.OnClickListener {
    final com.unionpay.uppay.widget.u_2 view;

    public BackButtonClickListener(com.unionpay.uppay.widget.u_2 view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // The context must be a PayActivity; its b() handles going back.
        PayActivity activity = (PayActivity) view.getContext();
        activity.b();
    }
}
