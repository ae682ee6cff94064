package unnamed;

import android.view.View;

import com.unionpay.mpay.views.RulesView;

public final class ConfirmSuccessClickListener implements View.OnClickListener {
    final RulesView page;

    public ConfirmSuccessClickListener(RulesView page) {
        this.page = page;
    }

    /**
     * The primary button ends the paid flow as a success.
     */
    public final void onClick(View view) {
        RulesView.confirmSuccess(this.page);
    }
}
