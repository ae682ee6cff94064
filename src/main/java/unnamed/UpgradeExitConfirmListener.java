/*
 * Forwards a click to the UnionPay task's error-confirmation step, handing it the task and the
 * result captured when the listener was built.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.task.BaseTask;
import com.unionpay.uppay.task.TaskResult;

public final class UpgradeExitConfirmListener implements View.OnClickListener {
    /**
     * Both fields are set once at construction, so every click reports the same task and result.
     */
    final BaseTask task;
    final TaskResult request;

    public UpgradeExitConfirmListener(BaseTask task, TaskResult request) {
        this.task = task;
        this.request = request;
    }

    /**
     * Same behavior as AmountLimitConfirmListener: passes task and stored result to
     * onErrorConfirmed.
     */
    public final void onClick(View view) {
        BaseTask.onErrorConfirmed(this.task, this.request);
    }
}
