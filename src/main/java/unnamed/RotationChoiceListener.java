package unnamed;

import android.content.DialogInterface;

import com.obnezo.videoeditor.EditScreen;

/**
 * Remembers the picked rotation angle ("0", "90", "180" or "270") until the dialog's ok or cancel.
 */
public class RotationChoiceListener implements DialogInterface.OnClickListener {
	final EditScreen screen;

	public RotationChoiceListener(EditScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		EditScreen.setSelectedAngle(screen, EditScreen.getRotationAngles(screen)[which]);
	}
}
