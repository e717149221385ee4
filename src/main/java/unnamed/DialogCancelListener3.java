package unnamed;

import android.content.DialogInterface;

import com.obnezo.videoeditor.WaterMark;

/**
 * Cancelling this dialog, for example with Back, also leaves the activity.
 */
public class DialogCancelListener3 implements DialogInterface.OnCancelListener {
    final WaterMark watermark;

    public DialogCancelListener3(WaterMark watermark) {
        this.watermark = watermark;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The dialog is dismissed before finish, so it is closed when the activity goes.
        dialog.dismiss();
        watermark.finish();
    }
}
