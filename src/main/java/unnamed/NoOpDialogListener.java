/*
 * Dialog button handler whose onClick runs no code, so the click changes nothing on the edit
 * screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.obnezo.videoeditor.EditScreen;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    final EditScreen screen;

    public NoOpDialogListener(EditScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
