package unnamed;

import android.view.View;

import com.obnezo.videoeditor.VideoSquare;

/**
 * Hides the play button and restarts playback; the completion listener shows it again.
 */
public class SquareHideClickListener implements View.OnClickListener {

	final VideoSquare square;

	public SquareHideClickListener(VideoSquare square) {
		
		this.square = square;
	}
	
	@Override
	public void onClick(View v) {
		
		VideoSquare.getPlayButton(square).setVisibility(View.INVISIBLE);
		VideoSquare.restartPlayback(square);
	}

}
