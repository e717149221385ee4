package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evnonex.videomerge.ShowVideoInGrid;

/**
 * A tap on the info dialog closes it, then shows the merge screen's interstitial if one loaded
 * during the merge. The merge screen stays open.
 */
public class InfoDismissListener implements View.OnClickListener {
	final ShowVideoInGrid grid;
	private final Dialog dialog;

	public InfoDismissListener(ShowVideoInGrid grid, Dialog dialog) {
		this.grid = grid;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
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
