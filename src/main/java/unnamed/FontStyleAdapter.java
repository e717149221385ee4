package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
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
	private final int layoutId;

	public FontStyleAdapter(WaterMark watermark, Context context, int layoutId, String[] fontNames) {
		super(context, layoutId, R.id.fontText, fontNames);
		this.watermark = watermark;
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
		}
		TextView fontText = (TextView) row.findViewById(R.id.fontText);
		fontText.setText(getItem(position));
		fontText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + getItem(position) + ".ttf"));
		return row;
	}
}
