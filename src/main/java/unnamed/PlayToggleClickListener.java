/*
 * Click handler that starts playback. If the video view is not playing, it starts it; otherwise it
 * loads WaterMark.videoPath again with the activity's media controller and starts from there.
 * Either way the start button is hidden.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.obnezo.videoeditor.WaterMark;

public class PlayToggleClickListener implements View.OnClickListener {
    final WaterMark watermark;

    public PlayToggleClickListener(WaterMark watermark) {
        this.watermark = watermark;
    }

    @Override
    public void onClick(View v) {
        if (!WaterMark.getVideoView(watermark).isPlaying()) {
            WaterMark.getVideoView(watermark).start();
            WaterMark.getStartButton(watermark).setVisibility(View.INVISIBLE);
        } else {
            // When the video is already playing, setting the path again reopens the source, so
            // playback restarts from the beginning instead of continuing.
            WaterMark.getVideoView(watermark).setBackgroundColor(Color.TRANSPARENT);
            WaterMark.getVideoView(watermark).setVideoPath(WaterMark.videoPath);
            WaterMark.getVideoView(watermark).setMediaController(WaterMark.getMediaController(watermark));
            WaterMark.getVideoView(watermark).start();
            WaterMark.getStartButton(watermark).setVisibility(View.INVISIBLE);
        }
    }
}
