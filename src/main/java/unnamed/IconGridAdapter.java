package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Fills the edit screen's tool grid with one square ImageView per drawable id, in array order, so
 * position n of the grid is iconIds[n]. Each side is a fifth of the screen width.
 */
public class IconGridAdapter extends BaseAdapter {
	private final Context context;
	private final int[] iconIds;

	public IconGridAdapter(Context context, int[] iconIds) {
		this.context = context;
		this.iconIds = iconIds;
	}

	@Override
	public int getCount() {
		return iconIds.length;
	}

	@Override
	public Object getItem(int position) {
		return iconIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView icon;
		if (convertView instanceof ImageView) {
			icon = (ImageView) convertView;
		} else {
			int side = context.getResources().getDisplayMetrics().widthPixels / 5;
			icon = new ImageView(context);
			icon.setLayoutParams(new GridView.LayoutParams(side, side));
			icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
			icon.setPadding(side / 10, side / 10, side / 10, side / 10);
		}
		icon.setImageResource(iconIds[position]);
		return icon;
	}
}
