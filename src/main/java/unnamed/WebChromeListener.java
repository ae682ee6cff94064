/*
 * Routes JavaScript alerts from a web page view into that page's own message dialog.
 */
package unnamed;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.unionpay.mpay.views.WebPageView;

public final class WebChromeListener extends WebChromeClient {
    final WebPageView page;

    public WebChromeListener(WebPageView page) {
        this.page = page;
    }

    /**
     * The page's script alerts show in the page's own message dialog.
     */
    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        this.page.dialogHelper.showMessage(message);
        // Confirming at once lets the page's script go on; returning true tells the WebView the
        // alert was handled, so it shows no dialog of its own.
        result.confirm();
        return true;
    }
}
