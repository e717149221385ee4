package unnamed;

import android.widget.SeekBar;

import com.obnezo.videoeditor.WaterMark;

/**
 * The opacity bar sets the watermark text's alpha on the 0-255 scale. It can't go below 30, the
 * floor the drawing keeps too, so the bar springs back there.
 */
public class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final WaterMark watermark;

	public OpacitySeekBarListener(WaterMark watermark) {
		this.watermark = watermark;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (progress < 30) {
			// Calls back here with 30.
			seekBar.setProgress(30);
			return;
		}
		WaterMark.setAlpha(watermark, progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
