package unnamed;

import android.widget.SeekBar;

import com.obnezo.videoeditor.EditScreen;

/**
 * Keeps the speed bar's step (0 to 7, 3 is normal speed) as the screen's speed step, which
 * SpeedApplyListener turns into the speed.
 */
public class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final EditScreen screen;

	public SpeedSeekBarListener(EditScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		EditScreen.setSpeedStep(screen, progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
