package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.obnezo.videoeditor.EditScreen;

/**
 * The speed dialog's Cancel: closes the dialog, loads the video back into the edit screen's player,
 * shows its thumbnail as the view background and reveals the play button.
 */
public class SpeedCancelListener implements View.OnClickListener {
    final EditScreen screen;

    private final Dialog dialog;
    private final String path;

    public SpeedCancelListener(EditScreen screen, Dialog dialog, String path) {
        this.screen = screen;
        this.dialog = dialog;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // Dismiss first so the dialog doesn't stay over the preview.
        dialog.dismiss();

        screen.videoView.setVideoPath(path);
        Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);

        BitmapDrawable bd = new BitmapDrawable(screen.getResources(), bmThumbnail);
        // setBackground exists only from API 16; older releases need setBackgroundDrawable.
        if (EditScreen.getSdkVersion(screen) >= Build.VERSION_CODES.JELLY_BEAN) {
            screen.videoView.setBackground(bd);
        } else {
            screen.videoView.setBackgroundDrawable(bd);
        }

        screen.playButton.setVisibility(View.VISIBLE);
    }

}
