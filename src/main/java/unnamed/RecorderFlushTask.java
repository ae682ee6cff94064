/*
 * Defers a JRecorder.a(recorder, type) call to whichever thread runs it, with both arguments fixed
 * at construction.
 */
package unnamed;

import cn.jpush.android.util.JRecorder;

public final class RecorderFlushTask implements Runnable {
    final JRecorder recorder;
    final int type;

    public RecorderFlushTask(JRecorder jrecorder, int type) {
        recorder = jrecorder;
        this.type = type;
    }

    @Override
    public final void run() {
        JRecorder.a(recorder, type);
    }
}
