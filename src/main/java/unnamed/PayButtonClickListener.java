/*
 * Pay button handler for OrderInfoView. It reads the SD-card flag from the view's model and starts
 * SelectCardTask or ShowInputViewTask on the view's context, which must be a PayActivity. The
 * click itself changes no view, and each click starts a new task instance.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.task.SelectCardTask;
import com.unionpay.uppay.task.ShowInputViewTask;
import com.unionpay.uppay.task.TaskResult;
import com.unionpay.uppay.view.OrderInfoView;

public final class PayButtonClickListener implements View.OnClickListener {
    final OrderInfoView view;

    public PayButtonClickListener(OrderInfoView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        PayActivity activity = (PayActivity) view.getContext();

        // The SD-card flag picks which task runs; each gets one fresh TaskResult.
        if (view.model.state.sdCardUsable) {
            new SelectCardTask(activity)
                    .execute(new TaskResult[]{new TaskResult()});
        } else {
            new ShowInputViewTask(activity)
                    .execute(new TaskResult[]{new TaskResult()});
        }
    }
}
