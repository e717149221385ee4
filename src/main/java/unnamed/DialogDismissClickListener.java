/*
 * Click handler that dismisses its dialog and then finishes the WaterMark activity.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.obnezo.videoeditor.WaterMark;

public class DialogDismissClickListener implements View.OnClickListener {
    final WaterMark watermark;
    private final Dialog dialog;

    public DialogDismissClickListener(WaterMark watermark, Dialog dialog) {
        this.watermark = watermark;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it is no longer showing when the activity that owns
        // its window finishes.
        dialog.dismiss();
        watermark.finish();
    }
}
