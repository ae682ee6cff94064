package unnamed;

import android.view.View;

import com.unionpay.mpay.languages.LanguageBundle;
import com.unionpay.mpay.views.CardListView;
import com.unionpay.mpay.widgets.AgreeBox;

public final class ConfirmClickListener implements View.OnClickListener {
    final CardListView page;

    public ConfirmClickListener(CardListView page) {
        this.page = page;
    }

    /**
     * With the terms accepted, sends the mode and the chosen card; the answer is read as the
     * confirm step (rules and flags).
     */
    public final void onClick(View view) {
        AgreeBox agree = CardListView.getAgreeBox(this.page);
        if (agree != null && !agree.isAgreed()) {
            return;
        }
        CardListView.setConfirmStep(this.page);
        this.page.dialogHelper.showLoading(LanguageBundle.current.loadingText);
        this.page.payService.sendRequest(CardListView.getMode(this.page) + "," + CardListView.getSelectedCardInfo(this.page));
    }
}
