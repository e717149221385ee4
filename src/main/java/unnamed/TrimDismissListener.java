/*
 * Click handler for a dialog shown over TrimVideo: it dismisses that dialog, then finishes the
 * activity.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.obnezo.videoeditor.TrimVideo;

public class TrimDismissListener implements View.OnClickListener {

	private final Dialog dialog;
	final TrimVideo video;

	public TrimDismissListener(TrimVideo video, Dialog dialog) {

		this.video = video;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		video.finish();
		
	}
}
