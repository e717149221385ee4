/*
 * Click listener that only dismisses its dialog and changes nothing on the edit screen it holds.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.obnezo.videoeditor.EditScreen;

public class DismissDialogListener implements View.OnClickListener {
    final EditScreen screen;

    private final Dialog dialog;

    public DismissDialogListener(EditScreen screen, Dialog dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
