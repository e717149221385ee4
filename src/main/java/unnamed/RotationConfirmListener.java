package unnamed;

import android.content.DialogInterface;

import com.obnezo.videoeditor.EditScreen;

/**
 * Closes the rotation dialog and renders path rotated by the picked angle, which RenderVideoTask
 * takes as its suffix. Without a picked angle nothing is rendered.
 */
public class RotationConfirmListener implements DialogInterface.OnClickListener {
	final EditScreen screen;

	private final String path;

	public RotationConfirmListener(EditScreen screen, String path) {
		this.screen = screen;
		this.path = path;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		String angle = EditScreen.getSelectedAngle(screen);
		if (angle != null) {
			screen.renderTask = new RenderVideoTask(screen, path, angle,
					EditScreen.getRotateLabel());
			screen.renderTask.execute(new String[0]);
		}
	}
}
