/*
 * Start-button handler: pauses the preview, then stores and executes a fresh SquareVideoTask. A
 * new task is needed because an AsyncTask instance can run only once.
 */
package unnamed;

import android.view.View;

import com.obnezo.videoeditor.VideoSquare;

public class SquareStartClickListener implements View.OnClickListener {

	final VideoSquare square;

	public SquareStartClickListener(VideoSquare square) {
		
		this.square = square;
	}
	
	@Override
	public void onClick(View v) {
		VideoSquare.getVideoView(square).pause();

		VideoSquare.setAsyncTask(square, new SquareVideoTask(square));
		VideoSquare.getAsyncTask(square).execute();
	}

}
