package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.evnonex.category.AudioEditor;

import java.io.File;

/**
 * Cuts the chosen window out of the editor's audio off the UI thread, keeping the input's
 * extension. In ringtone mode the cut then becomes the ringtone. A non-cancelable progress dialog
 * blocks input until onPostExecute.
 */
public class SaveAudioTask extends AsyncTask<String, String, String> {

	private ProgressDialog progressDialog;
	final AudioEditor editor;
	private int startTime, endTime;
	private String outputName;

	public SaveAudioTask(AudioEditor editor, Context context, int start, int end,
			String outputName) {

		this.editor = editor;
		this.startTime = start;
		this.endTime = end;
		this.outputName = outputName;
	}

	protected String cutAudio(String... params) {
		try {
			String sourcePath = AudioEditor.getAudioPath();
			File outputDir = new File(Environment.getExternalStorageDirectory() + "/VideoEditor/AudioCutter");
			if (!outputDir.exists()) {
				outputDir.mkdirs();
			}
			// Keeps the extension, dot included, e.g. ".mp3", so trimMedia picks its codec branch.
			AudioEditor.setMediaPath(editor, outputDir + "/" + outputName
					+ sourcePath.substring(sourcePath.lastIndexOf('.')));

			AudioEditor.getFfmpeg(editor).trimMedia(AudioEditor.getContext(editor),
					AudioEditor.getFfmpegPath(editor), sourcePath, startTime, endTime,
					AudioEditor.getMediaPath(editor));
		} catch (Exception e) {
			return null;
		}
		return AudioEditor.getMediaPath(editor);
	}

	protected void handleResult(String outPath) {
		super.onPostExecute(outPath);

		progressDialog.dismiss();
		progressDialog = null;
		boolean asRingtone = editor.ringtoneMode;
		editor.ringtoneMode = false;

		// ffmpeg leaves no file, or an empty one, when it fails.
		File file = outPath == null ? null : new File(outPath);
		if (file == null || file.length() == 0) {
			if (file != null) {
				file.delete();
			}
			Toast.makeText(AudioEditor.getContext(editor), "Unable to cut this audio..", Toast.LENGTH_SHORT).show();
			return;
		}
		new MediaIndexer().index(AudioEditor.getContext(editor), outPath, AudioEditor.getSdkVersion(editor));
		if (asRingtone) {
			try {
				AudioEditor.saveAsRingtone(editor, outPath);
			} catch (Exception e) {
				// Without the right to change settings the cut stays saved, only not as ringtone.
				Toast.makeText(AudioEditor.getContext(editor), "Unable to set as ringtone..", Toast.LENGTH_SHORT).show();
			}
		}
		AudioEditor.openResultDialog(editor);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(AudioEditor.getContext(editor));
		progressDialog.setTitle("Saving Audio");
		progressDialog.setMessage("Please wait...");
		progressDialog.setIndeterminate(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		return cutAudio(params);
	}

	@Override
	protected void onPostExecute(String result) {

		handleResult(result);

	}

}
