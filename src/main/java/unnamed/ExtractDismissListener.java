/*
 * Button handler that closes its dialog and finishes the extract-images activity, so the click
 * ends that screen as well as the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.obnezo.videoeditor.ExtractImages;

public class ExtractDismissListener implements View.OnClickListener {
    final ExtractImages images;

    private final Dialog dialog;

    public ExtractDismissListener(ExtractImages images, Dialog dialog) {
        this.images = images;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        images.finish();
    }
}
