package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

import com.obnezo.videoeditor.VideoSquare;

public class SquareColorClickListener implements View.OnClickListener {

	final VideoSquare square;

	public SquareColorClickListener(VideoSquare square) {

		this.square = square;
	}

	/**
	 * Only delegates to openColorPicker; the lint suppression covers this method alone.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {

		square.openColorPicker();
	}

}
