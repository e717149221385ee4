/*
 * Cancelling a dialog shown over VideoSquare dismisses that dialog and closes the VideoSquare
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.obnezo.videoeditor.VideoSquare;

public class SquareCancelListener implements DialogInterface.OnCancelListener {

	final VideoSquare square;

	public SquareCancelListener(VideoSquare square) {
		
		this.square = square;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		
		dialog.dismiss();
		square.finish();

	}

}
