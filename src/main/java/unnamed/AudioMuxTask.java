package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.obnezo.videoeditor.AddAudio;

import java.io.File;

/**
 * Puts the chosen stretch of audio under the video off the UI thread, while a non-cancelable
 * progress dialog blocks input until onPostExecute.
 */
public class AudioMuxTask extends AsyncTask<String, String, String> {

	private ProgressDialog progressDialog;
	final AddAudio audio;
	private int startSeconds, durationSeconds;
	private String audioPath, outputName;

	public AudioMuxTask(AddAudio audio, Context context, int start, int duration,
			String audioPath, String outputName) {

		this.audio = audio;
		this.startSeconds = start;
		this.durationSeconds = duration;
		this.audioPath = audioPath;
		this.outputName = outputName;
	}

	protected String muxAudio(String... params) {

		int videoDuration = 15;

		// A missing or non-numeric duration falls back to 15.
		try {
			videoDuration = Integer.parseInt(AddAudio.getVideoDuration(audio));
		} catch (Exception e) {
			videoDuration = 15;
		}
		try {
			String filter = new RotationFilterResolver().resolve(AddAudio.getContext(audio),
					AddAudio.getFfmpeg(audio), AddAudio.getFfmpegPath(audio), AddAudio.videoPath,
					AddAudio.getSdkVersion(audio));

			AddAudio.setOutputPath(audio, AddAudio.getOutputDir(audio) + "/" + outputName + ".mp4");

			AddAudio.getFfmpeg(audio).mixAudioVideo(AddAudio.getContext(audio),
					AddAudio.getFfmpegPath(audio), audioPath, durationSeconds, startSeconds,
					videoDuration, AddAudio.videoPath, filter, AddAudio.getOutputPath(audio));

		} catch (Exception e) {
			return null;
		}

		return AddAudio.getOutputPath(audio);
	}

	protected void handleResult(String outmovie) {
		super.onPostExecute(outmovie);

		progressDialog.dismiss();
		progressDialog = null;
		// The screen closes after either outcome, so the audio preview stops here.
		AddAudio.releasePlayer(audio);

		// ffmpeg leaves no file, or an empty one, when it fails.
		File file = outmovie == null ? null : new File(outmovie);
		if (file != null && file.length() > 0) {
			new MediaIndexer().index(AddAudio.getContext(audio), outmovie,
					AddAudio.getSdkVersion(audio));

			AddAudio.videoPath = outmovie;
			Intent intent = new Intent();
			intent.putExtra("videoPath", AddAudio.videoPath);
			audio.setResult(Activity.RESULT_OK, intent);
			audio.finish();
		} else {
			if (file != null) {
				file.delete();
			}
			// The unchanged video goes back to the edit screen once the dialog closes this one.
			Intent intent = new Intent();
			intent.putExtra("videoPath", AddAudio.videoPath);
			audio.setResult(Activity.RESULT_OK, intent);
			AddAudio.showDialog(audio);
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(AddAudio.getContext(audio));
		progressDialog.setTitle("Adding Audio");
		progressDialog.setMessage("Please wait...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		return muxAudio(params);
	}

	@Override
	protected void onPostExecute(String result) {

		handleResult(result);

	}

}
