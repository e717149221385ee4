/*
 * Click handler whose test is the reverse of PlayToggleClickListener. While playing, it only shows
 * the start button and leaves playback running; when not playing, it loads WaterMark.videoPath,
 * attaches the media controller, starts playback and hides the start button.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.obnezo.videoeditor.WaterMark;

public class PlaybackToggleClickListener implements View.OnClickListener {
    final WaterMark watermark;

    public PlaybackToggleClickListener(WaterMark watermark) {
        this.watermark = watermark;
    }

    @Override
    public void onClick(View v) {
        // Playback is not paused here; only the start button becomes visible.
        if (WaterMark.getVideoView(watermark).isPlaying()) {
            WaterMark.getStartButton(watermark).setVisibility(View.VISIBLE);
        } else {
            WaterMark.getVideoView(watermark).setBackgroundColor(Color.TRANSPARENT);
            WaterMark.getVideoView(watermark).setVideoPath(WaterMark.videoPath);
            WaterMark.getVideoView(watermark).setMediaController(WaterMark.getMediaController(watermark));
            WaterMark.getVideoView(watermark).start();
            WaterMark.getStartButton(watermark).setVisibility(View.INVISIBLE);
        }
    }
}
