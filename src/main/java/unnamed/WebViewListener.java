package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.unionpay.mpay.views.WebPageView;

public final class WebViewListener extends WebViewClient {
    final WebPageView page;

    public WebViewListener(WebPageView page) {
        this.page = page;
    }

    /**
     * Links open in the same view; a finished load closes the loading dialog (message 1).
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        WebPageView.getHandler(this.page).sendEmptyMessage(1);
    }
}
