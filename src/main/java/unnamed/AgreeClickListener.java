package unnamed;

import android.view.View;

import com.unionpay.mpay.views.ElementsPage;

public final class AgreeClickListener implements View.OnClickListener {
    final ElementsPage page;

    public AgreeClickListener(ElementsPage page) {
        this.page = page;
    }

    /**
     * The agreement link opens the terms, which the web page (page 9) shows.
     */
    public final void onClick(View view) {
        this.page.navigateTo(9);
    }
}
