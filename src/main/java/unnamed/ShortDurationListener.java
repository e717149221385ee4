/*
 * Dialog button handler that sets the edit screen's selected duration to 15 seconds, whatever
 * button index is reported.
 */
package unnamed;

import android.content.DialogInterface;

import com.obnezo.videoeditor.EditScreen;

public class ShortDurationListener implements DialogInterface.OnClickListener {
    final EditScreen screen;

    public ShortDurationListener(EditScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        screen.selectedDuration = 15;
    }
}
