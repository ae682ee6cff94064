package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.unionpay.mpay.languages.LanguageBundle;
import com.unionpay.mpay.views.SmsVerifyView;

public final class SubmitClickListener implements View.OnClickListener {
    final SmsVerifyView page;

    public SubmitClickListener(SmsVerifyView page) {
        this.page = page;
    }

    /**
     * Needs the terms accepted. A card still to be verified ("0") is bound first, one still to be
     * entrusted ("0") is confirmed first; each of these pays once its status is "00". Otherwise it
     * pays at once.
     */
    public final void onClick(View view) {
        CheckBox agree = SmsVerifyView.getAgreeCheckBox(this.page);
        if (agree != null && !agree.isChecked()) {
            this.page.showError(LanguageBundle.current.agreeText);
        } else if ("0".equals(this.page.config.verifyFlag)) {
            SmsVerifyView.sendBindRequest(this.page);
        } else if ("0".equals(this.page.config.entrustFlag)) {
            SmsVerifyView.sendConfirmRequest(this.page);
        } else {
            SmsVerifyView.verifyAndSubmit(this.page);
        }
    }
}
