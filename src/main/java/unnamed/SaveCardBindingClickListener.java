package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.model.BankCardInfo;
import com.unionpay.uppay.view.CardInfoView;

public final class SaveCardBindingClickListener implements View.OnClickListener {
    final CardInfoView view;

    public SaveCardBindingClickListener(CardInfoView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // store whether card binding was chosen
        if (CardInfoView.getAgreementCheckBox(view) != null && CardInfoView.getAgreementCheckBox(view).isChecked()) {
            view.model.state.bindCard = true;
        } else {
            // Also reached when the check box is null, so an earlier true is always reset.
            view.model.state.bindCard = false;
        }

        // Saving needs both the binding choice and a newly entered card; otherwise the pay only ends.
        if (view.model.state.bindCard && view.model.state.cardNumberShown) {
            // The account's unique ID is copied onto the card first, so cardInfo_uniqueID holds
            // it.
            view.model.selectedCard.setUniqueID(view.model.paaInfo.getAccountUniqueID());
            if (view.model.state.cardSource == 3) {
                CardInfoView.saveCardInfo(view);
            }
            // then, save the bank card into shared preferences
            Context context = view.context;
            BankCardInfo card = view.model.selectedCard;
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
        ((PayActivity) view.getContext()).finishWithResult("success");
    }
}
