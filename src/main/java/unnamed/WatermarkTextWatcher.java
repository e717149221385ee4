/*
 * Keeps the activity's texts in step with the text input: after each edit, the input's current
 * text is passed to setAllTexts.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.obnezo.videoeditor.WaterMark;

public class WatermarkTextWatcher implements TextWatcher {
    final WaterMark watermark;

    public WatermarkTextWatcher(WaterMark watermark) {
        this.watermark = watermark;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        WaterMark.getTextInput(watermark).getText();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs once per edit, after the Editable holds its final text, so every keystroke
        // triggers a full setAllTexts call.
        watermark.setAllTexts(WaterMark.getTextInput(watermark).getText());
    }
}
