package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Fills the effects screen's gallery with one icon per filter, in array order, so position n of
 * the gallery is filter n. Each side is a fifth of the screen width.
 */
public class FilterGalleryAdapter extends BaseAdapter {
	private final Context context;
	private final int[] filterIcons;

	public FilterGalleryAdapter(Context context, int[] filterIcons) {
		this.context = context;
		this.filterIcons = filterIcons;
	}

	@Override
	public int getCount() {
		return filterIcons.length;
	}

	@Override
	public Object getItem(int position) {
		return filterIcons[position];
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
			icon.setLayoutParams(new Gallery.LayoutParams(side, side));
			icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		icon.setImageResource(filterIcons[position]);
		return icon;
	}
}
