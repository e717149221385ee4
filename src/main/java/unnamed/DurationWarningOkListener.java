/*
 * Button handler for the duration warning that cancels the dialog, which also fires any cancel
 * listener set on it.
 */
package unnamed;

import android.content.DialogInterface;

import com.obnezo.videoeditor.EditScreen;

public class DurationWarningOkListener implements DialogInterface.OnClickListener {
    final EditScreen screen;

    public DurationWarningOkListener(EditScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
