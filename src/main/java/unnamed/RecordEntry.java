/*
 * Pairs a timestamp with a double value, both zero until set; the marker byte is ignored.
 */
package unnamed;

import cn.jpush.android.util.JRecorder;

public final class RecordEntry {
    final JRecorder recorder;
    public long timestamp;
    public double value;

    private RecordEntry(JRecorder recorder) {
        this.recorder = recorder;
    }

    public RecordEntry(JRecorder recorder, byte marker) {
        this(recorder);
    }
}
