/*
 * Callback for a finished media scan. It holds a VideoSquare reference, but nothing happens when
 * the scan of the path completes.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.obnezo.videoeditor.VideoSquare;

public class SquareScanListener implements MediaScannerConnection.OnScanCompletedListener {

	final VideoSquare square;

	public SquareScanListener(VideoSquare square) {
		
		this.square = square;
	}
	
	@Override
	public void onScanCompleted(String path, Uri uri) {
	}

}
