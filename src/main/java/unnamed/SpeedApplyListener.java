package unnamed;

import android.app.Dialog;
import android.view.View;

import com.obnezo.videoeditor.EditScreen;

/**
 * Closes the speed dialog and renders path at the speed of the bar's step, kept as the screen's
 * speed step: 0.5x, 0.67x, 0.8x, normal, 1.25x, 1.5x, 1.75x, 2x. The video timestamps are scaled by pts
 * and the audio by atempo, its reciprocal, which stays within atempo's 0.5 to 2.0.
 */
public class SpeedApplyListener implements View.OnClickListener {
	private static final String[] PTS = { "2.0", "1.5", "1.25", "1.0", "0.8", "0.6667", "0.5714", "0.5" };
	private static final String[] ATEMPO = { "0.5", "0.6667", "0.8", "1.0", "1.25", "1.5", "1.75", "2.0" };

	final EditScreen screen;

	private final Dialog dialog;
	private final String path;

	public SpeedApplyListener(EditScreen screen, Dialog dialog, String path) {
		this.screen = screen;
		this.dialog = dialog;
		this.path = path;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		int step = EditScreen.getSpeedStep(screen);
		screen.speedTask = new VideoSpeedTask(screen, path, PTS[step], ATEMPO[step]);
		screen.speedTask.execute(new String[0]);
	}
}
