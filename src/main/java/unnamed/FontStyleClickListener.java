/*
 * Click handler that opens a dialog listing thirteen font names, drawn by a FontStyleAdapter with
 * the font_selector layout. A pick goes to FontStyleItemListener together with the same name
 * array.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.obnezo.videoeditor.R;
import com.obnezo.videoeditor.WaterMark;

public class FontStyleClickListener implements View.OnClickListener {
    final WaterMark watermark;

    public FontStyleClickListener(WaterMark watermark) {
        this.watermark = watermark;
    }

    @Override
    public void onClick(View v) {
        // Each name must equal a branch in FontStyleItemListener and an asset file
        // fonts/<name>.ttf. A name added here without a branch is stored on pick but loads no
        // typeface.
        final String[] fontStyleItems = {"GearedSlab", "Oswald_Regular", "DroidSans", "DroidSansMono", "DroidSans-Bold",
                "DroidSerif", "DroidSerif-Bold", "DroidSerif-Italic", "DroidSerif-BoldItalic", "Titania", "Shardee", "RitzFLF",
                "MoulinRougeFLF"};

        FontStyleAdapter adapter = new FontStyleAdapter(watermark, watermark, R.layout.font_selector, fontStyleItems);

        AlertDialog.Builder builder = new AlertDialog.Builder(watermark);
        builder.setTitle("Pick a font style");
        builder.setAdapter(adapter, new FontStyleItemListener(this, fontStyleItems));
        builder.show();
    }
}
