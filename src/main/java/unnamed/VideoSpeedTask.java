/*
 * Follows AsyncTask order: onPreExecute puts up a blocking progress dialog, and renderSpeed writes
 * a timestamped file under VideoEditor/VideoSpeed and returns its path or null. handleResult
 * dismisses the dialog and probes the file. It then either makes the file the screen's videoPath
 * or falls back to showSaveDialogOf with the old path. The screen's selectedDuration may be
 * lowered along the way.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.obnezo.videoeditor.EditScreen;

import java.io.File;

/**
 * Runs an ffmpeg speed change in the background, passing pts and atempo through. It then
 * loads the result into the edit screen.
 */
public class VideoSpeedTask extends AsyncTask {
    final EditScreen screen;

    ProgressDialog progress;

    /**
     * pts and atempo are passed to changeSpeed as given; this class does not check them.
     */
    String inputPath, pts, atempo;

    public VideoSpeedTask(EditScreen screen, String inputPath, String pts, String atempo) {
        super();
        this.screen = screen;
        this.inputPath = inputPath;
        this.pts = pts;
        this.atempo = atempo;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        progress = new ProgressDialog(screen.context);
        progress.setTitle("Rendering Video");
        progress.setMessage("Please wait...");
        progress.setCanceledOnTouchOutside(false);
        progress.setIndeterminate(false);
        progress.setCancelable(false);
        progress.show();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast needs execute to be called with a String array; an empty Object array would
        // throw ClassCastException.
        return renderSpeed((String[]) params);
    }

    protected String renderSpeed(String... params) {
        String outputPath;

        try {
            // get file directory
            String outputDir = Environment.getExternalStorageDirectory() + "/VideoEditor/VideoSpeed";
            File destination = new File(outputDir);
            if (!destination.exists()) {
                destination.mkdirs();
            }
            // Throws for an input path shorter than three characters, which the catch turns into a
            // null result.
            String ext = inputPath.substring(inputPath.length() - 3, inputPath.length());
            String rotationFilter = new RotationFilterResolver().resolve(screen.context, screen.ffmpeg,
                    EditScreen.getFfmpegPath(screen), inputPath, EditScreen.getSdkVersion(screen));

            outputPath = destination + "/" + System.currentTimeMillis() / 1000 + ".mp4";

            // Caps the requested length to the video's, so 60 requested on a 42-second clip
            // becomes 42; this writes back to the screen.
            if (screen.selectedDuration > screen.duration) {
                screen.selectedDuration = screen.duration;
            }
            screen.ffmpeg.changeSpeed(screen.context, EditScreen.getFfmpegPath(screen), inputPath,
                    pts, atempo, screen.selectedDuration, rotationFilter, outputPath);
        } catch (Exception ex) {
            // Null tells handleResult that the render failed.
            outputPath = null;
        }

        return outputPath;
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
            // A null path throws here, which leads to the catch and the fallback dialog.
            File fl = new File(path);
            if (!fl.exists()) {
                new PromoDialog(screen.context).show();
            }
            new MediaIndexer().index(screen.context, path, EditScreen.getSdkVersion(screen));

            // Opening the output in a throwaway player checks it; if setDataSource throws, the
            // catch deletes the file.
            MediaPlayer mp = new MediaPlayer();
            try {
                mp.setDataSource(path);
            } finally {
                mp.release();
            }
        } catch (Exception ex) {
            if (path != null) {
                new File(path).delete();
            }
            path = null;
        }

        if (path != null) {
            try {
                // The rendered file becomes the screen's current video, so later edits start from
                // it.
                screen.videoPath = path;
                screen.videoView.setVideoPath(screen.videoPath);
                Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(screen.videoPath,
                        MediaStore.Video.Thumbnails.MINI_KIND);

                BitmapDrawable bd = new BitmapDrawable(screen.getResources(), bmThumbnail);
                // setBackground needs Jelly Bean; earlier versions use setBackgroundDrawable.
                if (EditScreen.getSdkVersion(screen) >= Build.VERSION_CODES.JELLY_BEAN) {
                    screen.videoView.setBackground(bd);
                } else {
                    screen.videoView.setBackgroundDrawable(bd);
                }
                screen.playButton.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                EditScreen.showSaveDialogOf(screen, screen.videoPath);
            }
        } else {
            // Falls back with the previous videoPath, which stays unchanged on failure.
            EditScreen.showSaveDialogOf(screen, screen.videoPath);
        }
    }
}
