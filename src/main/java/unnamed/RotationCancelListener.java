package unnamed;

import android.content.DialogInterface;

import com.obnezo.videoeditor.EditScreen;

/**
 * Closes the rotation dialog and forgets the picked angle, so the video stays as it is.
 */
public class RotationCancelListener implements DialogInterface.OnClickListener {
	final EditScreen screen;

	public RotationCancelListener(EditScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		EditScreen.setSelectedAngle(screen, null);
		dialog.dismiss();
	}
}
