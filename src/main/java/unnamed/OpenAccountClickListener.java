package unnamed;

import android.view.View;

import com.unionpay.mpay.languages.LanguageBundle;
import com.unionpay.mpay.views.RulesView;

public final class OpenAccountClickListener implements View.OnClickListener {
    final RulesView page;

    public OpenAccountClickListener(RulesView page) {
        this.page = page;
    }

    /**
     * Asks to open an account with the chosen option; the answer carries the account rules.
     */
    public final void onClick(View view) {
        this.page.dialogHelper.showLoading(LanguageBundle.current.loadingText);
        this.page.payService.sendRequest(RulesView.getSelectedValue(this.page));
    }
}
