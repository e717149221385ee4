/*
 * The colour lives in hsv, filled from the constructor's colour, and only its hue is changed by
 * the bar, so the saturation and value stay as they started. showPicker must run before any
 * progress change, because it creates the swatch that onProgressChanged repaints. The OK and
 * Cancel buttons reach the listener through onClick, and back or a cancel reaches it through
 * onCancel.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A hue picker dialog: a bar sets the hue of the starting colour, a swatch shows it, OK hands it
 * to the listener and Cancel or back tells the listener nothing was chosen.
 */
public class ColorPicker implements SeekBar.OnSeekBarChangeListener, DialogInterface.OnClickListener,
		DialogInterface.OnCancelListener {

	private final Context context;
	private final ColorPickerListener listener;
	/**
	 * Holds hue in degrees, then saturation and value, each from 0 to 1.
	 */
	private final float[] hsv = new float[3];
	private View swatch;

	public ColorPicker(Context context, int color, ColorPickerListener listener) {
		this.context = context;
		this.listener = listener;
		Color.colorToHSV(color, hsv);
	}

	public void showPicker() {
		swatch = new View(context);
		swatch.setBackgroundColor(Color.HSVToColor(hsv));
		swatch.setMinimumHeight((int) (48 * context.getResources().getDisplayMetrics().density));
		SeekBar hueBar = new SeekBar(context);
		// With a maximum of 359, the progress maps one to one onto whole hue degrees.
		hueBar.setMax(359);
		// Drops the fraction of the hue for the bar only; for example, 200.7 shows as 200, while
		// hsv keeps 200.7 until the bar moves.
		hueBar.setProgress((int) hsv[0]);
		hueBar.setOnSeekBarChangeListener(this);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(swatch);
		layout.addView(hueBar);

		new AlertDialog.Builder(context).setTitle("Choose a colour")
				.setMessage("Slide the bar to change the colour; OK uses the colour shown.")
				.setView(layout).setPositiveButton("OK", this).setNegativeButton("Cancel", this)
				.setOnCancelListener(this).show();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Replaces only the hue, and repaints the swatch live while dragging.
		hsv[0] = progress;
		swatch.setBackgroundColor(Color.HSVToColor(hsv));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is BUTTON_POSITIVE for OK; any other button, here only Cancel, counts as no
		// choice.
		if (which == DialogInterface.BUTTON_POSITIVE) listener.onColorReady(this, Color.HSVToColor(hsv));
		else listener.onCancel(this);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		listener.onCancel(this);
	}
}
