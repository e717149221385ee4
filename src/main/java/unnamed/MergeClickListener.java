package unnamed;

import android.view.View;
import android.widget.Toast;

import com.evnonex.videomerge.ShowVideoInGrid;

/**
 * Starts the merge of the picked clips. Fewer than two is refused with a message and nothing runs.
 */
public class MergeClickListener implements View.OnClickListener {
	final ShowVideoInGrid grid;

	public MergeClickListener(ShowVideoInGrid grid) {
		this.grid = grid;
	}

	@Override
	public void onClick(View v) {
		if (ShowVideoInGrid.getClipCount(grid) < 2) {
			Toast.makeText(ShowVideoInGrid.getContext(grid), "Add at least two videos to merge..", Toast.LENGTH_SHORT).show();
			return;
		}
		// The interstitial loads while the clips merge; closing the info dialog shows it. The ad
		// may be null when its setup failed.
		try {
			ShowVideoInGrid.getInterstitialAd(grid).loadAd(grid.adRequest);
		} catch (Exception e) {
		}
		// The name is the epoch time in seconds, as for every other output.
		grid.mergeTask = new MergeTask(grid, "" + System.currentTimeMillis() / 1000);
		grid.mergeTask.execute();
	}
}
