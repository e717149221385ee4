package unnamed;

/**
 * Hears how a ColorPicker ends.
 */
public interface ColorPickerListener {

	/** The picker was closed (Cancel or back) without choosing a colour. */
	void onCancel(ColorPicker picker);

	/** OK was tapped on the colour shown. */
	void onColorReady(ColorPicker picker, int color);
}
