/*
 * On cancel, dismisses the dialog and finishes the trim-video activity, so backing out of the
 * dialog closes that screen too.
 */
package unnamed;

import android.content.DialogInterface;

import com.obnezo.videoeditor.TrimVideo;

public class TrimCancelListener implements DialogInterface.OnCancelListener {
    final TrimVideo video;

    public TrimCancelListener(TrimVideo video) {
        this.video = video;
    }

    @Override
    public void onCancel(DialogInterface d) {
        d.dismiss();
        video.finish();
    }
}
