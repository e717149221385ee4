/*
 * Takes the color chosen in a ColorPicker, stores it on the WaterMark activity as an int and as a
 * hex string, then recolors the text input and the four margin inputs.
 */
package unnamed;

import com.obnezo.videoeditor.WaterMark;

public class ColorChangeListener implements ColorPickerListener {
    final WaterMark watermark;

    public ColorChangeListener(WaterMark watermark) {
        this.watermark = watermark;
    }

    /**
     * Cancelling leaves both color fields and all five inputs as they were.
     */
    @Override
    public void onCancel(final ColorPicker picker) {
    }

    @Override
    public void onColorReady(final ColorPicker picker, final int newcolor) {
        watermark.textColor = newcolor;
        // Masking with 0xFFFFFF drops the alpha byte, so the string always has six hex digits; for
        // example, opaque red 0xFFFF0000 becomes "#FF0000".
        watermark.textColorHex = String.format("#%06X", 0xFFFFFF & watermark.textColor);

        WaterMark.getTextInput(watermark).setTextColor(newcolor);
        WaterMark.getBottomMarginInput(watermark).setTextColor(newcolor);
        WaterMark.getLeftMarginInput(watermark).setTextColor(newcolor);
        WaterMark.getTopMarginInput(watermark).setTextColor(newcolor);
        WaterMark.getRightMarginInput(watermark).setTextColor(newcolor);
    }
}
