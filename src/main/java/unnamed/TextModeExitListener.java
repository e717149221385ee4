package unnamed;

import android.view.View;

import com.obnezo.videoeditor.WaterMark;

/**
 * Undoes TextModeClickListener. It restores the tables, clears and disables every input, and
 * enables the video again.
 */
public class TextModeExitListener implements View.OnClickListener {
    final WaterMark watermark;

    public TextModeExitListener(WaterMark watermark) {
        this.watermark = watermark;
    }

    @Override
    public void onClick(View v) {
        WaterMark.getColorTable(watermark).setVisibility(View.VISIBLE); //Show color table
        // INVISIBLE keeps the space of the font and settings tables in the layout. Entering text
        // mode hides the color table with GONE instead.
        WaterMark.getFontTable(watermark).setVisibility(View.INVISIBLE); //Change visibility of fontTable to make it invisible
        WaterMark.getSettingsTable(watermark).setVisibility(View.INVISIBLE); //Change visibility of settingsTable to make it invisible
        // Focus is cleared before each field is disabled and hidden.
        WaterMark.getTextInput(watermark).clearFocus(); //Clear focus from text EditText box
        // Clearing the Editable fires any attached TextWatcher, such as WatermarkTextWatcher, with
        // empty text, so the stored watermark text is emptied too.
        WaterMark.getTextInput(watermark).getText().clear(); //Clear text from text EditText box
        WaterMark.getTextInput(watermark).setEnabled(false); //Disable text EditText box
        WaterMark.getTextInput(watermark).setVisibility(View.INVISIBLE); //Hide text input box
        // Margin inputs lose focus and editing but keep their text, unlike the main text input.
        WaterMark.getBottomMarginInput(watermark).clearFocus(); //Clear focus from bottom margin EditText box
        WaterMark.getBottomMarginInput(watermark).setEnabled(false); //Disable bottom margin EditText box
        WaterMark.getBottomMarginInput(watermark).setVisibility(View.INVISIBLE); //Hide bottom margin input box
        WaterMark.getLeftMarginInput(watermark).clearFocus(); //Clear focus from left margin EditText box
        WaterMark.getLeftMarginInput(watermark).setEnabled(false); //Disable left margin EditText box
        WaterMark.getLeftMarginInput(watermark).setVisibility(View.INVISIBLE); //Hide left margin input box
        WaterMark.getTopMarginInput(watermark).clearFocus(); //Clear focus from top margin EditText box
        WaterMark.getTopMarginInput(watermark).setEnabled(false); //Disable top margin EditText box
        WaterMark.getTopMarginInput(watermark).setVisibility(View.INVISIBLE); //Hide top margin input box
        WaterMark.getRightMarginInput(watermark).clearFocus(); //Clear focus from right margin EditText box
        WaterMark.getRightMarginInput(watermark).setEnabled(false); //Disable right margin EditText box
        WaterMark.getRightMarginInput(watermark).setVisibility(View.INVISIBLE); //Hide right margin input box

        WaterMark.getVideoView(watermark).setEnabled(true); //Enable VideoView for playback
    }
}
