package unnamed;

import android.media.MediaPlayer;

import com.obnezo.videoeditor.AddAudio;

/**
 * The chosen audio starts again when it ends, so it loops under the looping clip until something
 * else stops the player, as in the audio editor.
 */
public class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	final AddAudio audio;

	public PlayerCompletionListener(AddAudio audio) {
		this.audio = audio;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.start();
	}
}
