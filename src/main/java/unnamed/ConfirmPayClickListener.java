package unnamed;

import android.content.Context;
import android.view.View;

import com.unionpay.uppay.PayActivity;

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
        // b.a.
        com.unionpay.uppay.model.a model = com.unionpay.uppay.util.b.a(activity);
        // dismiss the dialog
        com.unionpay.uppay.widget.c.a(parent.widget).dismiss();

        Context context = parent.widget.getContext();
        // m.c chooses between starting task e and switching screens directly on the UI thread.
        if (model.m.c) {
            new com.unionpay.uppay.task.e(context)
                    .execute(new com.unionpay.uppay.task.r[]{new com.unionpay.uppay.task.r()});
        } else {
            com.unionpay.uppay.util.g.a(context);

            // m.a is set to true before b() is called on view 20004 and on the form.
            model.m.a = true;
            ((com.unionpay.uppay.view.n) com.unionpay.uppay.util.b.a(context).g
                    .a(20004)).b();
            // get next view from cache
            com.unionpay.uppay.view.aj cardPayFormView = com.unionpay.uppay.util.b
                    .a(context).g.a(activity);
            cardPayFormView.b();

            // The form gets b() before it becomes the activity's content.
            activity.setContentView(cardPayFormView);
        }
    }
}
