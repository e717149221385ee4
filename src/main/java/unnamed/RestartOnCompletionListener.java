/*
 * Whenever playback completes, this listener calls start on the same MediaPlayer, so the clip
 * plays again in a loop until something else stops the player.
 */
package unnamed;

import android.media.MediaPlayer;

import com.evnonex.category.AudioEditor;

public class RestartOnCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioEditor editor;

    public RestartOnCompletionListener(AudioEditor audioEditor) {
        this.editor = audioEditor;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
