/*
 * Click handler that hands its stored task and request to the task class's upgrade-confirmed
 * routine on every click.
 */
package unnamed;

import android.view.View;

import com.unionpay.uppay.task.BaseTask;
import com.unionpay.uppay.task.TaskResult;

public final class TaskCancelListener implements View.OnClickListener {
    final BaseTask task;
    final TaskResult request;

    public TaskCancelListener(BaseTask task, TaskResult request) {
        this.task = task;
        this.request = request;
    }

    public final void onClick(View view) {
        BaseTask.onUpgradeConfirmed(this.task, this.request);
    }
}
