package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnonex.videomerge.ShowVideoInGrid;

import java.io.File;

/**
 * Joins the grid's clips, in grid order, into one file in the VideoMerge folder off the UI thread,
 * while a non-cancelable progress dialog blocks input until onPostExecute.
 */
public class MergeTask extends AsyncTask<String, String, String> {

	private ProgressDialog progressDialog;
	final ShowVideoInGrid grid;
	private String outputName;

	public MergeTask(ShowVideoInGrid grid, String outputName) {
		this.grid = grid;
		this.outputName = outputName;
	}

	protected String mergeVideos(String... params) {
		String outputPath;
		try {
			// The list file lands in VideoMerge too; getConcatListPath then names it.
			grid.writeConcatList(ShowVideoInGrid.getContext(grid), outputName + ".txt");
			outputPath = new File(ShowVideoInGrid.getVideoDir(grid), outputName + ".mp4").getAbsolutePath();

			ShowVideoInGrid.getFfmpeg(grid).concatVideos(ShowVideoInGrid.getContext(grid),
					ShowVideoInGrid.getFfmpegPath(grid), ShowVideoInGrid.getConcatListPath(grid), outputPath);
			new File(ShowVideoInGrid.getConcatListPath(grid)).delete();
		} catch (Exception e) {
			outputPath = null;
		}
		return outputPath;
	}

	protected void handleResult(String outPath) {
		super.onPostExecute(outPath);

		progressDialog.dismiss();
		progressDialog = null;

		// ffmpeg leaves no file, or an empty one, when it fails.
		File file = outPath == null ? null : new File(outPath);
		if (file != null && file.length() > 0) {
			new MediaIndexer().index(ShowVideoInGrid.getContext(grid), outPath, ShowVideoInGrid.getSdkVersion(grid));
			ShowVideoInGrid.callShowInfoDialog(grid);
		} else {
			if (file != null) {
				file.delete();
			}
			Toast.makeText(ShowVideoInGrid.getContext(grid), "Unable to merge these videos..", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(ShowVideoInGrid.getContext(grid));
		progressDialog.setTitle("Merging Videos");
		progressDialog.setMessage("Please wait...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		return mergeVideos(params);
	}

	@Override
	protected void onPostExecute(String result) {

		handleResult(result);

	}

}
