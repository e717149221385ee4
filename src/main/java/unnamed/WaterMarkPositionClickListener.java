/*
 * Each click advances a five-step position cycle stored in WaterMark's positionMode. Each step
 * shows exactly one of the text input and the four margin inputs, and sets the gravity string that
 * the apply handler later passes to startTask. The order is 0 to 1 with top-right, 1 to 2 with
 * top-left, 2 to 3 with bottom-left, 3 to 4 with bottom-right, and 4 back to 0 with center.
 */
package unnamed;

import android.view.View;

import com.obnezo.videoeditor.WaterMark;

public class WaterMarkPositionClickListener implements View.OnClickListener {

	final WaterMark mark;

	public WaterMarkPositionClickListener(WaterMark mark) {

		this.mark = mark;
	}

	@Override
	public void onClick(View v) {

		// A positionMode outside 0–4 matches no branch, so the click changes nothing.
		if (WaterMark.getPositionMode(mark) == 0) {
			WaterMark.getTextInput(mark).setVisibility(View.INVISIBLE);
			// The input shown at each step follows its own order: the bottom margin for top-right,
			// left for top-left, top for bottom-left, and right for bottom-right.
			WaterMark.getBottomMarginInput(mark).setVisibility(View.VISIBLE);
			WaterMark.getLeftMarginInput(mark).setVisibility(View.INVISIBLE);
			WaterMark.getTopMarginInput(mark).setVisibility(View.INVISIBLE);
			WaterMark.getRightMarginInput(mark).setVisibility(View.INVISIBLE);
			WaterMark.setPositionMode(mark, WaterMark.getPositionMode(mark) + 1);
			WaterMark.setGravity(mark, "top-right");

			

		} else if (WaterMark.getPositionMode(mark) == 1) {

			WaterMark.getTextInput(mark).setVisibility(View.INVISIBLE);
			WaterMark.getBottomMarginInput(mark).setVisibility(View.INVISIBLE);
			WaterMark.getLeftMarginInput(mark).setVisibility(View.VISIBLE);
			WaterMark.getTopMarginInput(mark).setVisibility(View.INVISIBLE);
			WaterMark.getRightMarginInput(mark).setVisibility(View.INVISIBLE);
			WaterMark.setPositionMode(mark, WaterMark.getPositionMode(mark) + 1);
			WaterMark.setGravity(mark, "top-left");

			
		} else if (WaterMark.getPositionMode(mark) == 2) {

			WaterMark.getTextInput(mark).setVisibility(View.INVISIBLE);
			WaterMark.getBottomMarginInput(mark).setVisibility(View.INVISIBLE);
			WaterMark.getLeftMarginInput(mark).setVisibility(View.INVISIBLE);
			WaterMark.getTopMarginInput(mark).setVisibility(View.VISIBLE);
			WaterMark.getRightMarginInput(mark).setVisibility(View.INVISIBLE);
			WaterMark.setPositionMode(mark, WaterMark.getPositionMode(mark) + 1);
			WaterMark.setGravity(mark, "bottom-left");

			
		} else if (WaterMark.getPositionMode(mark) == 3) {

			WaterMark.getTextInput(mark).setVisibility(View.INVISIBLE);
			WaterMark.getBottomMarginInput(mark).setVisibility(View.INVISIBLE);
			WaterMark.getLeftMarginInput(mark).setVisibility(View.INVISIBLE);
			WaterMark.getTopMarginInput(mark).setVisibility(View.INVISIBLE);
			WaterMark.getRightMarginInput(mark).setVisibility(View.VISIBLE);
			WaterMark.setPositionMode(mark, WaterMark.getPositionMode(mark) + 1);
			WaterMark.setGravity(mark, "bottom-right");

			
		} else if (WaterMark.getPositionMode(mark) == 4) {
			WaterMark.getTextInput(mark).setVisibility(View.VISIBLE);
			WaterMark.getBottomMarginInput(mark).setVisibility(View.INVISIBLE);
			WaterMark.getLeftMarginInput(mark).setVisibility(View.INVISIBLE);
			WaterMark.getTopMarginInput(mark).setVisibility(View.INVISIBLE);
			WaterMark.getRightMarginInput(mark).setVisibility(View.INVISIBLE);
			// Mode 4 resets to 0 instead of incrementing, which closes the cycle. Only this step
			// makes the text input visible again.
			WaterMark.setPositionMode(mark, 0);
			WaterMark.setGravity(mark, "center");

		}
	}

}
