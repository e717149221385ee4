/*
 * When its dialog is canceled, dismisses it and then finishes the extract-images activity, which
 * closes that screen as well.
 */
package unnamed;

import android.content.DialogInterface;

import com.obnezo.videoeditor.ExtractImages;

public class ExtractCancelListener implements DialogInterface.OnCancelListener {
    final ExtractImages images;

    public ExtractCancelListener(ExtractImages images) {
        this.images = images;
    }

    @Override
    public void onCancel(DialogInterface d) {
        d.dismiss();
        images.finish();
    }
}
