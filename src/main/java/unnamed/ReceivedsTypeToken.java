/*
 * Gson TypeToken subclass fixing List<ReceivedsResult.Received> as its type, so the generic
 * element type survives to runtime for parsing.
 */
package unnamed;

import cn.jpush.api.report.ReceivedsResult;
import cn.jpush.api.report.ReportClient;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ReceivedsTypeToken extends TypeToken<List<ReceivedsResult.Received>> {
    final ReportClient client;

    public ReceivedsTypeToken(ReportClient rclient) {
        client = rclient;
    }
}
