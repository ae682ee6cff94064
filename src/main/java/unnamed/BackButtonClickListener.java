package unnamed;

import android.view.View;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.widget.CardHeaderView;

public final class BackButtonClickListener implements View.OnClickListener {
    final CardHeaderView view;

    public BackButtonClickListener(CardHeaderView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // The context must be a PayActivity; its goBack() handles going back.
        PayActivity activity = (PayActivity) view.getContext();
        activity.goBack();
    }
}
