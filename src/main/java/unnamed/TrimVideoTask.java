/*
 * Trims the TrimVideo source between a start and end time with a single ffmpeg call in the
 * background, then returns the result to the activity. onPreExecute shows a progress dialog that
 * cannot be dismissed. doInBackground runs trimVideo, and onPostExecute passes its path to
 * handleResult, which follows the same success and failure rules as SquareVideoTask but has no
 * temp folder to delete.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import com.obnezo.videoeditor.TrimVideo;

import java.io.File;

public class TrimVideoTask extends AsyncTask<String, String, String> {

	private ProgressDialog progressDialog;
	final TrimVideo video;
	private int startTime, endTime;
	private String sourcePath, outputPath;

	/**
	 * The context argument is not stored; the dialog and ffmpeg both use TrimVideo.getContext
	 * instead.
	 */
	public TrimVideoTask(TrimVideo video, Context context, int start, int end,
			String source) {

		this.video = video;
		this.startTime = start;
		this.endTime = end;
		this.sourcePath = source;

	}

	protected String trimVideo(String... trimPaths) {

		int durration = 15;

		// Non-numeric or missing duration text falls back to 15; for example, "42" gives 42.
		try {
			durration = Integer.parseInt(TrimVideo.getVideoDurationText(video));
		} catch (Exception e) {
			durration = 15;
		}
		try {

			// A source path shorter than three characters makes substring throw, and the method
			// then returns null.
			int length = sourcePath.length();
			String ext = sourcePath.substring(length - 3, length);
			// The name is the current time in seconds under the output folder; for example,
			// 1234567 ms gives "/1234.mp4". Two trims within one second therefore get the same
			// name.
			outputPath = TrimVideo.getOutputFolder(video) + "/"
					+ System.currentTimeMillis() / 1000 + ".mp4";

			// Start, end, duration and the activity's videoRotation all go into one ffmpeg cut.
			// Any exception nulls the result.
			TrimVideo.getFfmpeg(video).cutVideoWithFilter(TrimVideo.getContext(video),
					TrimVideo.getFfmpegPath(video), sourcePath, startTime,
					endTime, durration, video.videoRotation, outputPath);

		} catch (Exception e) {
			outputPath = null;
		}

		return outputPath;
	}

	/**
	 * A null result makes new File throw and goes straight to failure. A missing file shows the
	 * promo dialog and continues. A throw from indexing, stopping playback or setDataSource
	 * deletes the output and nulls the result.
	 */
	protected void handleResult(String outmovie) {
		super.onPostExecute(outmovie);

		try {

			
			progressDialog.dismiss();
			progressDialog = null;

			File file = new File(outmovie);
			if (!file.exists()) {

				Intent intent = new Intent();
				intent.putExtra("videoPath", TrimVideo.videoPath);
				video.setResult(Activity.RESULT_OK, intent);
				new PromoDialog(
						TrimVideo.getContext(video)).show();

			}
			new MediaIndexer().index(TrimVideo.getContext(video), outmovie, TrimVideo
					.getSdkVersion(video));

			TrimVideo.getVideoView(video).stopPlayback();
			MediaPlayer mp = new MediaPlayer();
			try {
				mp.setDataSource(outmovie);
			} finally {
				mp.release();
			}
		} catch (Exception e) {
			if (outmovie != null) {
				new File(outmovie).delete();
			}
			outmovie = null;
		}

		// Success stores the new path in the static TrimVideo.videoPath and finishes. Failure
		// reports RESULT_OK with the old path and shows the result dialog.
		if (outmovie != null) {
			TrimVideo.videoPath = outmovie;
			Intent intent = new Intent();
			intent.putExtra("videoPath", TrimVideo.videoPath);
			video.setResult(Activity.RESULT_OK, intent);
			video.finish();
		} else {
			Intent intent = new Intent();
			intent.putExtra("videoPath", TrimVideo.videoPath);
			video.setResult(Activity.RESULT_OK, intent);
			TrimVideo.showResultDialog(video);
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(TrimVideo.getContext(video));
		progressDialog.setTitle("Rendering Video");
		progressDialog.setMessage("Please wait...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		return trimVideo(params);
	}

	@Override
	protected void onPostExecute(String result) {

		handleResult(result);

	}

}
