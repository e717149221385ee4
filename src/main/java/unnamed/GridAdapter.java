/*
 * Rows are recycled: a row is inflated only when convertView is null, and both the image and the
 * number are reset on every call, so a reused row shows its new clip. Positions count from 0, so
 * the first clip shows "1".
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnezo.videoeditor.R;

import java.util.ArrayList;

/**
 * Shows each picked clip's thumbnail with its place in the merge order, counted from 1.
 */
public class GridAdapter extends ArrayAdapter<ThumbnailItem> {
	private final int layoutId;

	public GridAdapter(Context context, int layoutId, ArrayList<ThumbnailItem> items) {
		super(context, layoutId, items);
		this.layoutId = layoutId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// Does not attach the row, because the grid adds the returned row itself.
			row = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
		}
		((ImageView) row.findViewById(R.id.thumbImage)).setImageBitmap(getItem(position).getThumbnail());
		((TextView) row.findViewById(R.id.thumbText)).setText("" + (position + 1));
		return row;
	}
}
