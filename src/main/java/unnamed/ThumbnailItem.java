package unnamed;

import android.graphics.Bitmap;

/**
 * One picked clip in the merge grid, shown by its thumbnail.
 */
public class ThumbnailItem {
	private final Bitmap thumbnail;

	public ThumbnailItem(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}

	public Bitmap getThumbnail() {
		return thumbnail;
	}
}
