/*
 * Selection listener for a select widget's spinner. Each selection copies the selected item's text
 * and its position into the widget; losing the selection changes nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.unionpay.mpay.widgets.SelectWidget;

public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    final SelectWidget owner;

    public SpinnerSelectListener(SelectWidget owner) {
        this.owner = owner;
    }

    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        SelectWidget.setSelectedText(this.owner, SelectWidget.getSpinner(this.owner).getSelectedItem().toString());
        SelectWidget.setSelectedIndex(this.owner, position);
    }

    public final void onNothingSelected(AdapterView parent) {
    }
}
