package unnamed;

import android.content.DialogInterface;

import com.obnezo.videoeditor.EditScreen;

/**
 * Closes the format dialog and converts path to the picked container. RenderVideoTask takes the
 * extension, dot included, as its suffix. Without a picked extension nothing is rendered.
 */
public class FormatConfirmListener implements DialogInterface.OnClickListener {
	final EditScreen screen;

	private final String path;

	public FormatConfirmListener(EditScreen screen, String path) {
		this.screen = screen;
		this.path = path;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		String extension = EditScreen.getSelectedFormat(screen);
		if (extension != null) {
			screen.renderTask = new RenderVideoTask(screen, path, extension,
					EditScreen.getConversionLabel());
			screen.renderTask.execute(new String[0]);
		}
	}
}
