package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import com.obnezo.videoeditor.EditScreen;

/**
 * Back key on the save dialog: does what a tap does (SaveDialogClickListener).
 */
public class SaveDialogCancelListener implements DialogInterface.OnCancelListener {
	final EditScreen screen;

	public SaveDialogCancelListener(EditScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		new SaveDialogClickListener(screen, (Dialog) dialog).onClick(null);
	}
}
