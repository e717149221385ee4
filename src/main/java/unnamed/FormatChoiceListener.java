package unnamed;

import android.content.DialogInterface;

import com.obnezo.videoeditor.EditScreen;

/**
 * Remembers the picked container extension (".mp4", ".3gp", ...) until the dialog's ok or cancel.
 */
public class FormatChoiceListener implements DialogInterface.OnClickListener {
	final EditScreen screen;

	// The video path is not needed until ok, which FormatConfirmListener gets on its own.
	public FormatChoiceListener(EditScreen screen, String path) {
		this.screen = screen;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		EditScreen.setSelectedFormat(screen, EditScreen.getVideoFormats(screen)[which]);
	}
}
