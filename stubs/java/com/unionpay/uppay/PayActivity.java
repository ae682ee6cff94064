// Stand-in for the UnionPay plugin's pay activity (a payment service, not rebuilt): it hosts the plugin's views and tasks.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import com.unionpay.uppay.model.AppModel;
import com.unionpay.uppay.model.PAAInfo;
import com.unionpay.uppay.task.QueryTask;
import com.unionpay.uppay.task.TaskResult;
import com.unionpay.uppay.util.AppController;
import com.unionpay.uppay.util.ScreenUtils;
import com.unionpay.uppay.view.ProgressView;

import unnamed.NetInitThread;

/**
 * Started with the extras "tn" (the order number) and "mode" ("00" live, else test). It shows a
 * progress view, runs QueryTask, and ends through finishWithResult, which returns "pay_result".
 */
public class PayActivity extends Activity {

    /** The back action of the view on screen; each view sets its own when attached. */
    private Runnable action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppModel model = AppController.init(this);
        String merchant = String.valueOf(getApplicationInfo().loadLabel(getPackageManager()));
        model.paaInfo = new PAAInfo(getIntent().getStringExtra("tn"), merchant, getPackageName(),
                !"00".equals(getIntent().getStringExtra("mode")));
        ScreenUtils.initScreen(this);
        ProgressView progress = new ProgressView(this);
        model.viewCache.putView(20002, progress);
        setContentView(progress);
        new NetInitThread(getApplicationContext()).start();
        new QueryTask(this).execute(new TaskResult[] { new TaskResult() });
    }

    public Object getAppModel() {
        return AppController.getModel(this);
    }

    public void setAction(Runnable action) {
        this.action = action;
    }

    /** Runs the back action of the view on screen; without one the payment is cancelled. */
    public void goBack() {
        if (action != null) {
            action.run();
        } else {
            finishWithResult("cancel");
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /** Drops the back action and the cached views before the plugin leaves. */
    public void resetPage() {
        action = null;
        AppController.getModel(this).viewCache.clear();
    }

    public void resetKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public void openUpgradeUrl(String url) {
        if (url != null && url.length() > 0) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /** Returns "success", "fail" or "cancel" to the caller as the extra "pay_result". */
    public void finishWithResult(String result) {
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
        finish();
    }
}
