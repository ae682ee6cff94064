/*
 * Ties a confirm control to one pending task. The task and result are final and set at
 * construction, so every click confirms the same pair.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.task.BaseTask;
import com.unionpay.uppay.task.TaskResult;

public final class AmountLimitConfirmListener implements View.OnClickListener {
    final BaseTask task;
    final TaskResult request;

    public AmountLimitConfirmListener(BaseTask task, TaskResult request) {
        this.task = task;
        this.request = request;
    }

    /**
     * Passes the task and its stored result to BaseTask.onErrorConfirmed when clicked.
     */
    public final void onClick(View view) {
        BaseTask.onErrorConfirmed(this.task, this.request);
    }
}
