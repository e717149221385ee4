package unnamed;

import android.content.DialogInterface;

import com.evnonex.videomerge.ShowVideoInGrid;

/**
 * Cancelling the info dialog closes it, then shows the merge screen's interstitial if one loaded
 * during the merge. The merge screen stays open.
 */
public class InfoCancelListener implements DialogInterface.OnCancelListener {
	final ShowVideoInGrid grid;

	public InfoCancelListener(ShowVideoInGrid grid) {
		this.grid = grid;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		// The ad may be null when its setup failed.
		try {
			if (ShowVideoInGrid.getInterstitialAd(grid).isLoaded()) {
				ShowVideoInGrid.getInterstitialAd(grid).show();
			}
		} catch (Exception e) {
		}
	}
}
