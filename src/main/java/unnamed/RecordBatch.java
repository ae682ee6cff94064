/*
 * Holds a list of RecordEntry and a count; entries starts null and the constructor ignores the
 * marker byte.
 */
package unnamed;

import cn.jpush.android.util.JRecorder;

import java.util.ArrayList;

public final class RecordBatch {
    public ArrayList<RecordEntry> entries;
    final JRecorder recorder;
    public int count;

    private RecordBatch(JRecorder recorder) {
        this.recorder = recorder;
    }

    public RecordBatch(JRecorder recorder, byte marker) {
        this(recorder);
    }

}
