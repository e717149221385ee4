/*
 * Applies a font picked in the font-style dialog. The chosen name is stored on the activity first,
 * then matched against thirteen names. Each match loads fonts/<name>.ttf from the activity's
 * assets into the activity's typeface and sets that typeface on the text input and the four margin
 * inputs. The branches differ only in the asset file. A name without a branch is still stored, but
 * no typeface is loaded or applied.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Typeface;

import com.obnezo.videoeditor.WaterMark;

class FontStyleItemListener implements DialogInterface.OnClickListener {
    /**
     * The WaterMark activity is reached through owner.watermark.
     */
    final FontStyleClickListener owner;
    /**
     * This is the same array the dialog lists, so the clicked index is the name to look up; for
     * example, item 1 is "Oswald_Regular".
     */
    private final String[] fontStyleItems;

    FontStyleItemListener(FontStyleClickListener owner, String[] fontStyleItems) {
        this.owner = owner;
        this.fontStyleItems = fontStyleItems;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        // The name is stored before the match, so it changes even when no branch matches or
        // loading the font throws.
        WaterMark.setFontStyleName(owner.watermark, fontStyleItems[item]);
        // The == checks compare references. They match because the array and the tested values are
        // identical string literals, which Java interns to one object. A name built at runtime
        // would fall through every branch.
        if (fontStyleItems[item] == "GearedSlab") {
            // Index 0. createFromAsset builds a new Typeface on each pick and throws a
            // RuntimeException if the asset path is not found, which escapes this handler after
            // the name was already stored.
            WaterMark.setTypeface(owner.watermark, Typeface.createFromAsset(owner.watermark.getAssets(), "fonts/GearedSlab.ttf"));
            // getTypeface is read back after setTypeface, so each of the five views gets the value
            // the activity holds. Every branch sets the views in the same order: text input, then
            // the bottom, left, top and right margins.
            WaterMark.getTextInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getBottomMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getLeftMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getTopMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getRightMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
        } else if (fontStyleItems[item] == "Oswald_Regular") {
            // Index 1: the asset name keeps the underscore of the label.
            WaterMark.setTypeface(owner.watermark, Typeface.createFromAsset(owner.watermark.getAssets(), "fonts/Oswald_Regular.ttf"));
            WaterMark.getTextInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getBottomMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getLeftMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getTopMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getRightMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
        } else if (fontStyleItems[item] == "DroidSans") {
            // Index 2: plain DroidSans. Its bold face is a separate file at index 4, not a style
            // flag on this typeface.
            WaterMark.setTypeface(owner.watermark, Typeface.createFromAsset(owner.watermark.getAssets(), "fonts/DroidSans.ttf"));
            WaterMark.getTextInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getBottomMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getLeftMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getTopMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getRightMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
        } else if (fontStyleItems[item] == "DroidSansMono") {
            // Index 3: a separate monospaced asset file.
            WaterMark.setTypeface(owner.watermark, Typeface.createFromAsset(owner.watermark.getAssets(), "fonts/DroidSansMono.ttf"));
            WaterMark.getTextInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getBottomMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getLeftMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getTopMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getRightMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
        } else if (fontStyleItems[item] == "DroidSans-Bold") {
            // Index 4: the hyphen in the label is kept in the file name, so the label and the file
            // must be renamed together.
            WaterMark.setTypeface(owner.watermark, Typeface.createFromAsset(owner.watermark.getAssets(), "fonts/DroidSans-Bold.ttf"));
            WaterMark.getTextInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getBottomMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getLeftMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getTopMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getRightMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
        } else if (fontStyleItems[item] == "DroidSerif") {
            // Index 5: the regular serif face. Each of its three variants below loads its own
            // file.
            WaterMark.setTypeface(owner.watermark, Typeface.createFromAsset(owner.watermark.getAssets(), "fonts/DroidSerif.ttf"));
            WaterMark.getTextInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getBottomMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getLeftMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getTopMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getRightMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
        } else if (fontStyleItems[item] == "DroidSerif-Bold") {
            // Index 6: bold comes from its own asset file rather than from a Typeface style.
            WaterMark.setTypeface(owner.watermark, Typeface.createFromAsset(owner.watermark.getAssets(), "fonts/DroidSerif-Bold.ttf"));
            WaterMark.getTextInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getBottomMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getLeftMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getTopMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getRightMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
        } else if (fontStyleItems[item] == "DroidSerif-Italic") {
            // Index 7: italic likewise comes from its own asset file.
            WaterMark.setTypeface(owner.watermark, Typeface.createFromAsset(owner.watermark.getAssets(), "fonts/DroidSerif-Italic.ttf"));
            WaterMark.getTextInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getBottomMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getLeftMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getTopMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getRightMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
        } else if (fontStyleItems[item] == "DroidSerif-BoldItalic") {
            // Index 8: the bold italic file, the last of the DroidSerif variants.
            WaterMark.setTypeface(owner.watermark, Typeface.createFromAsset(owner.watermark.getAssets(), "fonts/DroidSerif-BoldItalic.ttf"));
            WaterMark.getTextInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getBottomMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getLeftMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getTopMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getRightMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
        } else if (fontStyleItems[item] == "Titania") {
            // Index 9: the same load-then-apply steps as every other branch.
            WaterMark.setTypeface(owner.watermark, Typeface.createFromAsset(owner.watermark.getAssets(), "fonts/Titania.ttf"));
            WaterMark.getTextInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getBottomMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getLeftMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getTopMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getRightMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
        } else if (fontStyleItems[item] == "Shardee") {
            // Index 10: the asset name equals the label plus .ttf.
            WaterMark.setTypeface(owner.watermark, Typeface.createFromAsset(owner.watermark.getAssets(), "fonts/Shardee.ttf"));
            WaterMark.getTextInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getBottomMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getLeftMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getTopMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getRightMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
        } else if (fontStyleItems[item] == "RitzFLF") {
            // Index 11: the asset name equals the label plus .ttf.
            WaterMark.setTypeface(owner.watermark, Typeface.createFromAsset(owner.watermark.getAssets(), "fonts/RitzFLF.ttf"));
            WaterMark.getTextInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getBottomMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getLeftMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getTopMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getRightMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
        } else if (fontStyleItems[item] == "MoulinRougeFLF") {
            // Index 12, the last entry. A selection past this point cannot happen, because the
            // dialog shows only the thirteen array entries.
            WaterMark.setTypeface(owner.watermark, Typeface.createFromAsset(owner.watermark.getAssets(), "fonts/MoulinRougeFLF.ttf"));
            WaterMark.getTextInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getBottomMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getLeftMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getTopMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
            WaterMark.getRightMarginInput(owner.watermark).setTypeface(WaterMark.getTypeface(owner.watermark));
        }
    }
}
