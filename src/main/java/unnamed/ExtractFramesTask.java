/*
 * Extracts still frames from a time range of a video into a new folder in the background, then
 * returns to the caller. onPreExecute shows a progress dialog that can't be canceled.
 * extractFrames runs ffmpeg and returns the input path on success or null on failure. handleResult
 * dismisses the dialog, checks the path and then either finishes with RESULT_OK or calls
 * showDialogFrom.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.obnezo.videoeditor.ExtractImages;

import java.io.File;

public class ExtractFramesTask extends AsyncTask {
    final ExtractImages screen;

    private ProgressDialog progress;
    /**
     * Range bounds that are passed unchanged to ffmpeg's extractFrames.
     */
    private int startTime, endTime;
    private String inputPath;

    public ExtractFramesTask(ExtractImages screen, Context context, int startTime, int endTime, String inputPath) {
        super();
        this.screen = screen;
        this.startTime = startTime;
        this.endTime = endTime;
        this.inputPath = inputPath;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return extractFrames();
    }

    protected String extractFrames(String... params) {
        try {
            // The folder is named by the current time in seconds, so each run gets its own
            // subfolder unless two runs start in the same second.
            String tstamp = "" + System.currentTimeMillis() / 1000;
            String saveDir = ExtractImages.getOutputDir(screen) + "/" + tstamp + "/";
            File destination = new File(saveDir);
            if (!destination.exists()) {
                destination.mkdirs();
            }

            ExtractImages.getFfmpeg(screen).extractFrames(ExtractImages.getContext(screen), ExtractImages.getFfmpegPath(screen), inputPath, startTime, endTime, saveDir + "%0d.png");
        } catch (Exception ex) {
            inputPath = null;
        }
        // The returned value is the input video path, not the frames folder; null signals failure.
        return inputPath;
    }

    @Override
    protected void onPostExecute(Object outputPath) {
        handleResult((String) outputPath);
    }

    protected void handleResult(String path) {
        super.onPostExecute(path);

        try {
            progress.dismiss();
            progress = null;
            // A null path throws here, so a failure skips to the catch and then the else branch.
            File fl = new File(path);
            if (!fl.exists()) {
                Intent intent = new Intent();
                intent.putExtra("videoPath", ExtractImages.videoPath);
                this.screen.setResult(Activity.RESULT_OK, intent);
                new PromoDialog(ExtractImages.getContext(screen)).show();
            }
            new MediaIndexer().index(ExtractImages.getContext(screen), path, ExtractImages.getSdkVersion(screen));

            ExtractImages.getVideoView(screen).stopPlayback();
            // Opening the path with a metadata retriever checks that the video is readable; the
            // retriever is released in finally either way.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
            } finally {
                retriever.release();
            }
        } catch (Exception ex) {
            path = null;
        }

        if (path != null) {

            // On success the static videoPath is set to this path and handed back to the caller
            // before the activity closes.
            ExtractImages.videoPath = path;
            Intent intent = new Intent();
            intent.putExtra("videoPath", ExtractImages.videoPath);
            this.screen.setResult(Activity.RESULT_OK, intent);
            this.screen.finish();

        } else {
            // RESULT_OK is set even on failure, carrying the unchanged videoPath, before the
            // dialog is shown.
            Intent intent = new Intent();
            intent.putExtra("videoPath", ExtractImages.videoPath);
            this.screen.setResult(Activity.RESULT_OK, intent);
            ExtractImages.showDialogFrom(screen);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progress = new ProgressDialog(ExtractImages.getContext(screen));
        progress.setTitle("Extracting Frames");
        progress.setMessage("Please wait...");
        progress.setIndeterminate(false);
        progress.setCanceledOnTouchOutside(false);
        progress.setCancelable(false);
        progress.show();
    }
}
