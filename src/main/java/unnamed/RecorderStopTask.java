/*
 * Runs three static calls in order: JRecorder.a(false), y.b(), then JRecorder.a on the result of
 * JRecorder.a().
 */
package unnamed;

import cn.jpush.android.util.JRecorder;

public final class RecorderStopTask implements Runnable {

    public RecorderStopTask() {
    }

    @Override
    public final void run() {
        JRecorder.a(false);
        cn.jpush.android.util.y.b();
        JRecorder.a(JRecorder.a());
    }
}
