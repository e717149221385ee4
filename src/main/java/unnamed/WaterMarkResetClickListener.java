/*
 * Returns the watermark screen to its colour step. It shows the colour table, hides the font and
 * settings tables, clears focus from and disables the text input and all four margin inputs, and
 * re-enables the video view.
 */
package unnamed;

import android.view.View;

import com.obnezo.videoeditor.WaterMark;

public class WaterMarkResetClickListener implements View.OnClickListener {

	final WaterMark mark;

	public WaterMarkResetClickListener(WaterMark mark) {

		this.mark = mark;
	}

	@Override
	public void onClick(View v) {

		WaterMark.getColorTable(mark).setVisibility(View.VISIBLE);
		WaterMark.getFontTable(mark).setVisibility(View.INVISIBLE);
		WaterMark.getSettingsTable(mark).setVisibility(View.INVISIBLE);
		WaterMark.getTextInput(mark).clearFocus();
		WaterMark.getTextInput(mark).setEnabled(false);
		WaterMark.getBottomMarginInput(mark).clearFocus();
		WaterMark.getBottomMarginInput(mark).setEnabled(false);
		WaterMark.getLeftMarginInput(mark).clearFocus();
		WaterMark.getLeftMarginInput(mark).setEnabled(false);
		WaterMark.getTopMarginInput(mark).clearFocus();
		WaterMark.getTopMarginInput(mark).setEnabled(false);
		WaterMark.getRightMarginInput(mark).clearFocus();
		WaterMark.getRightMarginInput(mark).setEnabled(false);
		WaterMark.getVideoView(mark).setEnabled(true);
	}

}
