/*
 * Runs JPushAppClient.prepare and then testGetReport on a new thread instead of the caller's.
 */
package unnamed;

import com.rentafen.androidapp.jpush.JPushAppClient;

public class ReportThread extends Thread {

    @Override
    public void run() {
        super.run();
        JPushAppClient.prepare();
        JPushAppClient.testGetReport();
    }
}
