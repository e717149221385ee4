package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.obnezo.videoeditor.VideoSquare;

public class SquarePlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	final VideoSquare square;

	public SquarePlaybackCompletionListener(VideoSquare square) {
		
		this.square = square;
	}
	
	/**
	 * Shows the play button again once playback ends, pairing with SquareHideClickListener.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {

		VideoSquare.getPlayButton(square).setVisibility(View.VISIBLE);
		

	}

}
