/*
 * Handles a MediaPlayer error by finishing the WaterMark activity and showing a short toast.
 * Returning true marks the error as handled, so the player does not also call its completion
 * listener.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.obnezo.videoeditor.WaterMark;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final WaterMark watermark;

    public VideoErrorListener(WaterMark watermark) {
        this.watermark = watermark;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        watermark.finish();
        Toast.makeText(WaterMark.getContext(watermark), "Sorry, problem while loading video..", Toast.LENGTH_SHORT).show();
        return true;
    }
}
