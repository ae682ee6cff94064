/*
 * Submit handler for an ElementsPage. It checks agreement, lets the page submit, then validates
 * the element list. Only if that passes does it enter the waiting state and send the pay request.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.unionpay.mpay.languages.LanguageBundle;
import com.unionpay.mpay.views.BasePage;
import com.unionpay.mpay.views.ElementsPage;

public final class ElementsSubmitClickListener implements View.OnClickListener {
    final ElementsPage page;

    public ElementsSubmitClickListener(ElementsPage page) {
        this.page = page;
    }

    /**
     * Needs the terms accepted and valid fields; then the page waits for the order number ("qn")
     * that answers the pay request.
     */
    public final void onClick(View view) {
        CheckBox agree = ElementsPage.getAgreeCheckBox(this.page);
        // A missing checkbox counts as agreed. Only an unchecked box stops here, with an error.
        if (agree != null && !agree.isChecked()) {
            this.page.showError(LanguageBundle.current.agreeText);
            return;
        }
        this.page.submit();
        if (this.page.validateElements(ElementsPage.getElements(this.page))) {
            ElementsPage.enterWaitingState(this.page);
            // The third argument is the literal "no". The values come from the same element list
            // that was just validated.
            this.page.payService.submitPay(this.page.payInfo.cardId, this.page.payInfo.cardType, "no",
                    BasePage.collectValues(ElementsPage.getElements(this.page)));
        }
    }
}
