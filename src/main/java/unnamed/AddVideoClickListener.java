package unnamed;

import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.evnonex.videomerge.ShowVideoInGrid;

/**
 * Opens the gallery's video picker; the merge screen takes the answer under its request code.
 */
public class AddVideoClickListener implements View.OnClickListener {
	final ShowVideoInGrid grid;

	public AddVideoClickListener(ShowVideoInGrid grid) {
		this.grid = grid;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		// setType alone would clear the data, so both are set together.
		intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
		if (ShowVideoInGrid.getSdkVersion(grid) >= Build.VERSION_CODES.HONEYCOMB) {
			intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
		}
		grid.startActivityForResult(intent, ShowVideoInGrid.getRequestCode(grid));
	}
}
