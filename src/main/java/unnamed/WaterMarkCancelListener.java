/*
 * When the watched dialog is cancelled, it is dismissed and the WaterMark activity finishes, so
 * cancelling that dialog closes the screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.obnezo.videoeditor.WaterMark;

public class WaterMarkCancelListener implements DialogInterface.OnCancelListener {
    final WaterMark watermark;

    public WaterMarkCancelListener(WaterMark watermark) {
        this.watermark = watermark;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        watermark.finish();
    }
}
