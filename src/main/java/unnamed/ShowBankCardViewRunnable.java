package unnamed;

import android.app.Activity;

import com.unionpay.uppay.model.BankCardInfo;

/**
 * Runs with a view of type j whose context is an Activity; otherwise the cast in run() throws
 * ClassCastException.
 */
public final class ShowBankCardViewRunnable implements Runnable {
    final com.unionpay.uppay.view.j view;

    public ShowBankCardViewRunnable(com.unionpay.uppay.view.j view) {
        this.view = view;
    }

    @Override
    public final void run() {
        Activity context = (Activity) view.getContext();
        com.unionpay.uppay.model.a model = com.unionpay.uppay.util.b.a(context);
        int selectedIndex = com.unionpay.uppay.view.j.a(view).a();
        com.unionpay.uppay.view.b passwordView =
                (com.unionpay.uppay.view.b) com.unionpay.uppay.util.b.a(context).g.a(20001);
        // remember the chosen bank card
        model.c = (BankCardInfo) model.f.get(selectedIndex);
        // model.c is assigned before c() and a(true) are called, and an index outside model.f
        // fails before anything is shown.
        passwordView.c();
        passwordView.a(true);
        context.setContentView(passwordView);
    }
}
