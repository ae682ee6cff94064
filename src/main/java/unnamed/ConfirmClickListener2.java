package unnamed;

import android.view.View;

import com.unionpay.mpay.views.RulesView;

public final class ConfirmClickListener2 implements View.OnClickListener {
    final RulesView page;

    public ConfirmClickListener2(RulesView page) {
        this.page = page;
    }

    /**
     * The primary button ends the paid flow as a success.
     */
    public final void onClick(View view) {
        RulesView.confirmSuccess(this.page);
    }
}
