/*
 * Click handler that opens a list dialog of five font sizes. The pick goes to a
 * FontSizeItemListener, which gets this listener, to reach the activity, and the same label array.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.obnezo.videoeditor.WaterMark;

public class FontSizeClickListener implements View.OnClickListener {
    final WaterMark watermark;

    public FontSizeClickListener(WaterMark watermark) {
        this.watermark = watermark;
    }

    @Override
    public void onClick(View v) {
        // FontSizeItemListener compares against these labels by reference, so each label must stay
        // a string literal equal to one of its tested values.
        final CharSequence[] fontSizeItems = {"10", "15", "20", "25", "30"};

        AlertDialog.Builder builder = new AlertDialog.Builder(watermark);
        builder.setTitle("Pick a font size");
        builder.setItems(fontSizeItems, new FontSizeItemListener(this, fontSizeItems));
        builder.show();
    }
}
