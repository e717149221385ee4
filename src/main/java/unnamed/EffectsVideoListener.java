/*
 * Closes its dialog on the effects screen and loads the given video into the player as a paused
 * preview: its thumbnail becomes the view's background and the play button is shown.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.obnezo.videoeditor.Effects;

public class EffectsVideoListener implements View.OnClickListener {
    final Effects effects;

    private final Dialog dialog;

    private final String path;

    public EffectsVideoListener(Effects effects, Dialog dialog, String path) {
        this.effects = effects;
        this.dialog = dialog;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        effects.videoView.setVideoPath(path);
        // Builds a mini-kind thumbnail on the click thread, after the dialog has been dismissed.
        Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);

        BitmapDrawable bd = new BitmapDrawable(effects.getResources(), bmThumbnail);
        // setBackground needs Jelly Bean or later; below that the older setBackgroundDrawable is
        // used.
        if (Effects.getSdkVersion(effects) >= Build.VERSION_CODES.JELLY_BEAN) {
            effects.videoView.setBackground(bd);
        } else {
            effects.videoView.setBackgroundDrawable(bd);
        }

        effects.playButton.setVisibility(View.VISIBLE);
    }
}
