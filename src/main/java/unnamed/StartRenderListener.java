/*
 * Closes its dialog and starts an extract-audio RenderVideoTask on the given path, storing the
 * task in the edit screen's renderTask.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.obnezo.videoeditor.EditScreen;

public class StartRenderListener implements View.OnClickListener {
    final EditScreen screen;

    private final Dialog dialog;
    private final String path;

    public StartRenderListener(EditScreen screen, Dialog dialog, String path) {
        this.screen = screen;
        this.dialog = dialog;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        screen.renderTask = new RenderVideoTask(screen, path, "",
                EditScreen.getExtractAudioLabel());
        // An explicit String array is passed because doInBackground casts its params to String[];
        // an empty varargs call would create an Object array and fail that cast.
        screen.renderTask.execute(new String[0]);
    }
}
