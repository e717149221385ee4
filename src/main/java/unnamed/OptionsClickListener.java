package unnamed;

import android.view.View;

import com.obnezo.videoeditor.EditScreen;

/**
 * Options button: opens the duration dialog. Like a grid click, it marks the screen busy for one
 * second so a double tap opens only one dialog.
 */
public class OptionsClickListener implements View.OnClickListener {
	final EditScreen screen;

	public OptionsClickListener(EditScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		if (!EditScreen.isBusy(screen)) {
			EditScreen.setBusy(screen, true);
			v.postDelayed(new ResetStateRunnable(screen), 1000);
			screen.showDurationDialog();
		}
	}
}
