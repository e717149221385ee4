/*
 * Handles a pick in the font-size list. The chosen label selects a size, which is stored with
 * setTextSize, read back through getTextSize and passed to applyTextSizeTo. A label outside the
 * five tested values changes nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.obnezo.videoeditor.WaterMark;

class FontSizeItemListener implements DialogInterface.OnClickListener {
    final FontSizeClickListener owner;
    /**
     * This is the same array the dialog lists, so the clicked index maps straight to its label.
     */
    private final CharSequence[] fontSizeItems;

    FontSizeItemListener(FontSizeClickListener owner, CharSequence[] fontSizeItems) {
        this.owner = owner;
        this.fontSizeItems = fontSizeItems;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // The == checks compare references. They match because the labels and the tested values
        // are identical string literals, which Java interns to one object; for example, item 2 is
        // "20" and sets size 20.
        if (fontSizeItems[item] == "10") {
            WaterMark.setTextSize(owner.watermark, 10);
            // The size is read back through getTextSize rather than passing 10 directly, so
            // applyTextSizeTo receives whatever value the activity holds.
            WaterMark.applyTextSizeTo(owner.watermark, WaterMark.getTextSize(owner.watermark));
        } else if (fontSizeItems[item] == "15") {
            WaterMark.setTextSize(owner.watermark, 15);
            WaterMark.applyTextSizeTo(owner.watermark, WaterMark.getTextSize(owner.watermark));
        } else if (fontSizeItems[item] == "20") {
            WaterMark.setTextSize(owner.watermark, 20);
            WaterMark.applyTextSizeTo(owner.watermark, WaterMark.getTextSize(owner.watermark));
        } else if (fontSizeItems[item] == "25") {
            WaterMark.setTextSize(owner.watermark, 25);
            WaterMark.applyTextSizeTo(owner.watermark, WaterMark.getTextSize(owner.watermark));
        } else if (fontSizeItems[item] == "30") {
            WaterMark.setTextSize(owner.watermark, 30);
            WaterMark.applyTextSizeTo(owner.watermark, WaterMark.getTextSize(owner.watermark));
        }
    }
}
