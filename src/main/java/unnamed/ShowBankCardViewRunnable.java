package unnamed;

import android.app.Activity;

import com.unionpay.uppay.model.AppModel;
import com.unionpay.uppay.util.AppController;
import com.unionpay.uppay.view.PasswordInputView;
import com.unionpay.uppay.view.PhoneNumView;

/**
 * Runs with a PhoneNumView whose context is an Activity; otherwise the cast in run() throws
 * ClassCastException.
 */
public final class ShowBankCardViewRunnable implements Runnable {
    final PhoneNumView view;

    public ShowBankCardViewRunnable(PhoneNumView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        Activity context = (Activity) view.getContext();
        AppModel model = AppController.getModel(context);
        int selectedIndex = PhoneNumView.getSelector(view).getSelectedIndex();
        PasswordInputView passwordView =
                (PasswordInputView) AppController.getModel(context).viewCache.getView(20001);
        // remember the chosen bank card
        model.selectedCard = model.bankCards.get(selectedIndex);
        // selectedCard is assigned before the view is cleared and enabled, and an index outside
        // bankCards fails before anything is shown.
        passwordView.clearInput();
        passwordView.setInputEnabled(true);
        context.setContentView(passwordView);
    }
}
