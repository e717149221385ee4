/*
 * Play button handler that starts the edit screen's current video with its media controller and
 * then hides the button.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.obnezo.videoeditor.EditScreen;

public class PlayVideoListener implements View.OnClickListener {
    final EditScreen screen;

    public PlayVideoListener(EditScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // When videoPath is null the click is ignored.
        if (screen.videoPath != null) {
            screen.videoView.setVideoPath(screen.videoPath);
            // A transparent background replaces the thumbnail drawn behind the view, so the
            // playing video shows.
            screen.videoView.setBackgroundColor(Color.TRANSPARENT);
            screen.videoView.setMediaController(screen.mediaController);
            screen.videoView.start();
            screen.playButton.setVisibility(View.INVISIBLE);
        }
    }

}
