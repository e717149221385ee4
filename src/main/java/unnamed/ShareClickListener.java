/*
 * Shares the edit screen's current video: unless the screen is busy or has no video path, it marks
 * it busy, posts ResetStateRunnable for a second later and opens a chooser.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obnezo.videoeditor.EditScreen;

import java.io.File;

/**
 * Share button: offers the current video file to other apps through a chooser.
 */
public class ShareClickListener implements View.OnClickListener {
	final EditScreen screen;

	public ShareClickListener(EditScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		// A null videoPath means there is nothing to share, so the tap does nothing.
		if (!EditScreen.isBusy(screen) && screen.videoPath != null) {
			EditScreen.setBusy(screen, true);
			v.postDelayed(new ResetStateRunnable(screen), 1000);
			Intent share = new Intent(Intent.ACTION_SEND);
			// The generic video type lets any app that accepts a video offer itself in the
			// chooser.
			share.setType("video/*");
			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(screen.videoPath)));
			screen.startActivity(Intent.createChooser(share, "Share video via"));
		}
	}
}
