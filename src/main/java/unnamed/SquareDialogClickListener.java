/*
 * Click handler for a dialog shown over VideoSquare. It dismisses that dialog first and then
 * finishes the activity, so the user leaves the square screen.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.obnezo.videoeditor.VideoSquare;

public class SquareDialogClickListener implements View.OnClickListener {
	
	private final Dialog dialog;
	final VideoSquare square;

	public SquareDialogClickListener(VideoSquare square, Dialog dialog) {

		this.square = square;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		square.finish();
	}


}
