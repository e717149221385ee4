package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Makes a written (or deleted) file known to the media library, so the gallery and pickers see
 * its current state.
 */
public class MediaIndexer {

	public void index(Context context, String path, int sdkVersion) {
		MediaScannerConnection.scanFile(context, new String[] { path }, null, null);
	}
}
