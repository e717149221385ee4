/*
 * Renders a watermarked video on a background thread and hands the result back to whatever started
 * the WaterMark activity. onPreExecute shows a progress dialog. doInBackground passes its three
 * strings to renderVideo, which has the activity's ffmpeg helper overlay an image onto the source
 * and write a new mp4 in the watermark directory. onPostExecute passes that path to handleResult,
 * which closes the dialog, deletes the overlay image and checks the output; it then finishes the
 * activity with the new path or shows a popup.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import com.obnezo.videoeditor.WaterMark;

import java.io.File;

public class SaveVideoTask extends AsyncTask {
    final WaterMark watermark;
    /**
     * sourcePath, overlayFile and position hold the args of the most recent renderVideo call.
     */
    private String sourcePath;
    private String overlayFile;
    private String position;
    /**
     * Created in onPreExecute and nulled in handleResult, so handleResult depends on onPreExecute
     * having run first.
     */
    private ProgressDialog progressDialog;

    @Override
    protected Object doInBackground(final Object... strings) {
        return renderVideo((String[]) strings);
    }

    @Override
    protected void onPostExecute(final Object str) {
        handleResult((String) str);
    }

    public SaveVideoTask(WaterMark watermark) {
        this.watermark = watermark;
    }

    /**
     * Expects args in the order source path, overlay file, position. Any exception, such as
     * missing args or a non-numeric duration, yields null.
     */
    protected String renderVideo(final String... args) {
        String destinationPath = null;
        try {
            sourcePath = args[0];
            overlayFile = args[1];
            position = args[2];

            // The output is named by epoch seconds; a render at second N writes N.mp4, so two
            // renders in the same second share one name.
            destinationPath = WaterMark.getWatermarkDir(watermark) + (System.currentTimeMillis() / 1000) + ".mp4";

            // rotationFilter and position are passed through unchanged, and the parsed duration is
            // the only value converted here.
            WaterMark.getFfmpeg(watermark).overlayImage(WaterMark.getContext(watermark), WaterMark.getFfmpegPath(watermark), sourcePath, overlayFile, destinationPath,
                    Integer.parseInt(WaterMark.getVideoDuration(watermark)), watermark.rotationFilter, position);

        } catch (final Exception ex) {
            destinationPath = null;
        }

        return destinationPath;
    }

    protected void handleResult(final String destinationPath) {
        super.onPostExecute(destinationPath);
        String filePath = destinationPath;
        try {
            // Without onPreExecute this line throws a NullPointerException; the catch then sets
            // filePath to null, which sends the method down the failure branch.
            progressDialog.dismiss();
            progressDialog = null;

            // A null destinationPath makes new File throw, which the catch also turns into
            // failure. A missing file sets a result carrying the old videoPath and shows a
            // PromoDialog, but execution still goes on to indexing.
            if (!new File(filePath).exists()) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("videoPath", WaterMark.videoPath);
                watermark.setResult(Activity.RESULT_OK, returnIntent);
                new PromoDialog(WaterMark.getContext(watermark)).show();
            }

            // Indexing runs whether or not the file exists, and any exception it throws also sets
            // filePath to null.
            new MediaIndexer().index(WaterMark.getContext(watermark), filePath, watermark.sdkVersion);
        } catch (final Exception ex) {
            ex.printStackTrace();
            filePath = null;
        }

        // The file named by getWatermarkImagePath is deleted after every render, whatever the outcome.
        if (WaterMark.getWatermarkImagePath(watermark) != null) {
            File waterMarkedImage = new File(WaterMark.getWatermarkImagePath(watermark));
            try {
                waterMarkedImage.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // Preview playback is stopped before the output is opened.
            WaterMark.getVideoView(watermark).stopPlayback();

            // Setting the output as a MediaPlayer data source checks that it opens as media. The
            // player is released in either case, and if anything throws, the output file is
            // deleted and the render is treated as failed.
            final MediaPlayer mp = new MediaPlayer();
            try {
                mp.setDataSource(filePath);
            } finally {
                mp.release();
            }
        } catch (final Exception ex) {
            if (filePath != null) {
                new File(filePath).delete();
            }
            filePath = null;
        }

        if (filePath != null) {
            // On success, the static videoPath is replaced by the new file, so both the returned
            // intent and later playback use it.
            WaterMark.videoPath = filePath;
            Intent returnIntent = new Intent();
            returnIntent.putExtra("videoPath", WaterMark.videoPath);
            watermark.setResult(Activity.RESULT_OK, returnIntent);
            watermark.finish();
        } else {
            // Failure still returns RESULT_OK, but with the previous videoPath, and it keeps the
            // activity open behind a popup.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("videoPath", WaterMark.videoPath);
            watermark.setResult(Activity.RESULT_OK, returnIntent);

            WaterMark.showPopupDialog(watermark);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The dialog can be neither cancelled nor closed by an outside touch, so it stays up until
        // handleResult dismisses it.
        progressDialog = new ProgressDialog(WaterMark.getContext(watermark));
        progressDialog.setTitle("Rendering Video");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
