package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

/**
 * Fills the effects screen's gallery with one icon per filter, in array order, so position n of
 * the gallery is filter n: the edit screen's icons, laid out as gallery items.
 */
public class FilterGalleryAdapter extends IconGridAdapter {

	public FilterGalleryAdapter(Context context, int[] filterIcons) {
		super(context, filterIcons);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View icon = super.getView(position, convertView, parent);
		ViewGroup.LayoutParams params = icon.getLayoutParams();
		if (!(params instanceof Gallery.LayoutParams)) {
			icon.setLayoutParams(new Gallery.LayoutParams(params.width, params.height));
		}
		return icon;
	}
}
