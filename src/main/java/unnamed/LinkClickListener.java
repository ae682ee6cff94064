package unnamed;

import android.view.View;

import com.unionpay.mpay.views.CardListView;

public final class LinkClickListener implements View.OnClickListener {
    final CardListView page;

    public LinkClickListener(CardListView page) {
        this.page = page;
    }

    /**
     * The agreement link opens the terms, which the web page (page 9) shows.
     */
    public final void onClick(View view) {
        this.page.navigateTo(9);
    }
}
