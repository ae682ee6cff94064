package unnamed;

import android.content.Context;
import android.view.View;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.model.AppModel;
import com.unionpay.uppay.task.SelectCardTask;
import com.unionpay.uppay.task.TaskResult;
import com.unionpay.uppay.util.AppController;
import com.unionpay.uppay.util.ScreenUtils;
import com.unionpay.uppay.view.CardPayFormView;
import com.unionpay.uppay.view.OrderInfoView;

final class ConfirmPayClickListener implements View.OnClickListener {
    final ShowPayDialogClickListener parent;

    final PayActivity activity;

    ConfirmPayClickListener(ShowPayDialogClickListener parent, PayActivity activity) {
        this.parent = parent;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The model comes from the activity, the context below from the widget; both go through
        // AppController.getModel.
        AppModel model = AppController.getModel(activity);
        // dismiss the dialog
        com.unionpay.uppay.widget.c.a(parent.widget).dismiss();

        Context context = parent.widget.getContext();
        // The SD-card flag chooses between starting a task and switching screens directly on the
        // UI thread.
        if (model.state.sdCardUsable) {
            new SelectCardTask(context)
                    .execute(new TaskResult[]{new TaskResult()});
        } else {
            ScreenUtils.initScreen(context);

            // cardNumberShown is set before view 20004 and the form are reset.
            model.state.cardNumberShown = true;
            ((OrderInfoView) AppController.getModel(context).viewCache
                    .getView(20004)).resetTip();
            // get next view from cache
            CardPayFormView cardPayFormView = AppController
                    .getModel(context).viewCache.getCardPayFormView(activity);
            cardPayFormView.clearInputs();

            // The form is cleared before it becomes the activity's content.
            activity.setContentView(cardPayFormView);
        }
    }
}
