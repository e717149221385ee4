package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obnezo.videoeditor.R;
import com.obnezo.videoeditor.WaterMark;

/**
 * Lists the font names, each drawn in its own face from assets/fonts/<name>.ttf, so the user sees
 * the font before picking it.
 */
public class FontStyleAdapter extends ArrayAdapter<String> {
	final WaterMark watermark;

	public FontStyleAdapter(WaterMark watermark, Context context, int layoutId, String[] fontNames) {
		super(context, layoutId, R.id.fontText, fontNames);
		this.watermark = watermark;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ArrayAdapter inflates the row and puts the name into R.id.fontText; only the face is added.
		View row = super.getView(position, convertView, parent);
		TextView fontText = (TextView) row.findViewById(R.id.fontText);
		fontText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + getItem(position) + ".ttf"));
		return row;
	}
}
