package unnamed;

import android.view.View;

import com.unionpay.mpay.views.SmsVerifyView;

public final class AgreementClickListener implements View.OnClickListener {
    final SmsVerifyView page;

    public AgreementClickListener(SmsVerifyView page) {
        this.page = page;
    }

    /**
     * The agreement link opens the terms, which the web page (page 9) shows.
     */
    public final void onClick(View view) {
        this.page.navigateTo(9);
    }
}
