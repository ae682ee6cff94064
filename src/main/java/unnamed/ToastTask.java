package unnamed;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

public class ToastTask implements Runnable {

    private final Context context;
    private final String message;

    public ToastTask(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

        Looper.loop();
    }
}
