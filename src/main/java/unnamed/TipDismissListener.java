package unnamed;

import android.content.DialogInterface;

import com.evnonex.videomerge.ShowVideoInGrid;

/**
 * The tip's Proceed button: closes the tip and leaves the merge screen open.
 */
public class TipDismissListener implements DialogInterface.OnClickListener {
	final ShowVideoInGrid grid;

	public TipDismissListener(ShowVideoInGrid grid) {
		this.grid = grid;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
