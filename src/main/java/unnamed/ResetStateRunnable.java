/*
 * Runnable that clears the edit screen's busy flag by calling setBusy with false.
 */
package unnamed;

import com.obnezo.videoeditor.EditScreen;

public class ResetStateRunnable implements Runnable {
    final EditScreen screen;

    public ResetStateRunnable(EditScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        EditScreen.setBusy(screen, false);
    }
}
