/*
 * Stateless dialog button handler that dismisses the dialog for any button index.
 */
package unnamed;

import android.content.DialogInterface;

public class SimpleDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
