package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.unionpay.uppay.model.BankCardInfo;

public final class SaveCardBindingClickListener implements View.OnClickListener {
    final com.unionpay.uppay.view.t view;

    public SaveCardBindingClickListener(com.unionpay.uppay.view.t view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // store whether card binding was chosen
        if (com.unionpay.uppay.view.t.a(view) != null && com.unionpay.uppay.view.t.a(view).a()) {
            view.b_3.m.e = true;
        } else {
            // Also reached when t.a(view) is null, so an earlier true is always reset.
            view.b_3.m.e = false;
        }

        // Saving needs both the binding choice e and flag a; otherwise only view.a() runs.
        if (view.b_3.m.e && view.b_3.m.a) {
            // The account's unique ID is copied onto the card first, so cardInfo_uniqueID holds
            // it.
            view.b_3.c.setUniqueID(view.b_3.h.getAccountUniqueID());
            if (view.b_3.m.g == 3) {
                com.unionpay.uppay.view.t.b(view);
            }
            // then, save the bank card into shared preferences
            Context context = view.a;
            BankCardInfo card = view.b_3.c;
            // All keys go through one editor; commit writes them synchronously and returns false
            // on failure.
            SharedPreferences.Editor editor = context.getSharedPreferences("union_pay_cache_data.pref", Context.MODE_PRIVATE).edit();
            editor.putBoolean("hasBindingCard", true);
            editor.putInt("cardInfo_index", card.getIndex());
            editor.putString("cardInfo_name", card.getName());
            editor.putString("cardInfo_type", card.getType());
            editor.putString("cardInfo_logoPath", card.getLogoImageFileName());
            editor.putString("cardInfo_uniqueID", card.getUniqueID());
            editor.commit();
        }

        // Runs whether or not the card was saved.
        view.a();
    }
}
