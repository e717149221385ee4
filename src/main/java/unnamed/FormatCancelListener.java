package unnamed;

import android.content.DialogInterface;

import com.obnezo.videoeditor.EditScreen;

/**
 * Closes the format dialog and forgets the picked extension, so the video stays as it is.
 */
public class FormatCancelListener implements DialogInterface.OnClickListener {
	final EditScreen screen;

	public FormatCancelListener(EditScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		EditScreen.setSelectedFormat(screen, null);
		dialog.dismiss();
	}
}
