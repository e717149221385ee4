/*
 * Receives the colour chosen in a ColorPicker, paints the frame container's background with it and
 * then calls captureOverlay. Cancelling the picker does nothing.
 */
package unnamed;

import android.widget.Toast;

import com.obnezo.videoeditor.VideoSquare;

public class SquareColorListener implements ColorPickerListener {

	final VideoSquare square;

	public SquareColorListener(VideoSquare square) {
		
		this.square = square;
	}

	@Override
	public void onCancel(ColorPicker picker) {
	}

	@Override
	public void onColorReady(ColorPicker picker, int colorValue) {
		// Any exception while painting or capturing shows a short toast with empty text and is not
		// rethrown.
		try {
			square.frameContainer.refreshDrawableState();
			square.frameContainer.setBackgroundColor(colorValue);
			square.frameContainer.setDrawingCacheEnabled(true);

			square.captureOverlay();
		} catch (Exception e) {

			Toast.makeText(square.getApplicationContext(), "", Toast.LENGTH_SHORT)
					.show();
		}
	}



}
