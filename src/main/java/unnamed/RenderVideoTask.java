/*
 * Runs one of four ffmpeg jobs on a video in the background, chosen by mode, and then loads the
 * result into the edit screen. onPreExecute shows a blocking progress dialog. renderVideo picks
 * the branch whose EditScreen label is the same object as mode, caps selectedDuration, writes a
 * timestamped file under a VideoEditor subfolder and returns a path or null. handleResult
 * dismisses the dialog, probes the file and either makes it the screen's videoPath or shows
 * showSaveDialogOf.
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

public class RenderVideoTask extends AsyncTask {
    final EditScreen screen;

    /**
     * suffix is appended to the output name in conversion mode and handed to transcodeRotated in
     * rotate mode; outputPath starts as null, so an unmatched mode returns null.
     */
    String inputPath, suffix, mode, outputPath;
    ProgressDialog progress;

    public RenderVideoTask(EditScreen screen, String inputPath, String suffix, String mode) {
        super();
        outputPath = null;

        this.screen = screen;
        this.inputPath = inputPath;
        this.suffix = suffix;
        this.mode = mode;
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
        // The cast requires execute to receive a String array, as StartRenderListener passes; a
        // bare execute() would supply an Object array and fail the cast.
        return renderVideo((String[]) params);
    }

    protected String renderVideo(String... params) {
        // Modes are matched by reference to EditScreen's label strings, so mode must be the same
        // object those getters return.
        if (mode == EditScreen.getRotateLabel()) {
            try {
                // get file directory
                String outputDir = Environment.getExternalStorageDirectory() + "/VideoEditor/VideoRotate";
                File destination = new File(outputDir);
                if (!destination.exists()) {
                    destination.mkdirs();
                }
                // Throws on an input path shorter than three characters; the catch then sets
                // outputPath to null.
                String ext = inputPath.substring(inputPath.length() - 3, inputPath.length());

                String rotationFilter = new RotationFilterResolver().resolve(screen.context, screen.ffmpeg,
                        EditScreen.getFfmpegPath(screen), inputPath, EditScreen.getSdkVersion(screen));

                // The output name is the current time in whole seconds plus .mp4, so two runs in
                // one second share a name.
                outputPath = destination + "/" + System.currentTimeMillis() / 1000 + ".mp4";
                // Caps the length to the clip, so 45 chosen on a 30-second video becomes 30; the
                // screen's value is changed in place.
                if (screen.selectedDuration >= screen.duration) {
                    screen.selectedDuration = screen.duration;
                }
                screen.ffmpeg.transcodeRotated(screen.context, EditScreen.getFfmpegPath(screen), inputPath,
                        rotationFilter, suffix, screen.selectedDuration, outputPath);
            } catch (Exception ex) {
                outputPath = null;
            }
        } else if (mode == EditScreen.getConversionLabel()) {
            try {
                // get file directory
                String outputDir = Environment.getExternalStorageDirectory() + "/VideoEditor/VideoConversion";
                File destination = new File(outputDir);
                if (!destination.exists()) {
                    destination.mkdirs();
                }

                // No dot is added, so suffix must carry its own: timestamp 1234 with suffix .mkv
                // gives 1234.mkv.
                outputPath = destination + "/" + System.currentTimeMillis() / 1000 + suffix;

                String rotationFilter = new RotationFilterResolver().resolve(screen.context, screen.ffmpeg,
                        EditScreen.getFfmpegPath(screen), inputPath, EditScreen.getSdkVersion(screen));

                if (screen.selectedDuration >= screen.duration) {
                    screen.selectedDuration = screen.duration;
                }

                screen.ffmpeg.addVideoFilter(screen.context, EditScreen.getFfmpegPath(screen), inputPath,
                        rotationFilter, screen.selectedDuration, outputPath);
            } catch (Exception ex) {
                outputPath = null;
            }
        } else if (mode == EditScreen.getCompressLabel()) {
            try {
                // get file directory
                String outputDir = Environment.getExternalStorageDirectory() + "/VideoEditor/VideoCompress";
                File destination = new File(outputDir);
                if (!destination.exists()) {
                    destination.mkdirs();
                }
                String ext = inputPath.substring(inputPath.length() - 3, inputPath.length());

                outputPath = destination + "/" + System.currentTimeMillis() / 1000 + ".mp4";

                String rotationFilter = new RotationFilterResolver().resolve(screen.context, screen.ffmpeg,
                        EditScreen.getFfmpegPath(screen), inputPath, EditScreen.getSdkVersion(screen));

                if (screen.selectedDuration >= screen.duration) {
                    screen.selectedDuration = screen.duration;
                }

                screen.ffmpeg.compressVideo(screen.context, EditScreen.getFfmpegPath(screen), inputPath,
                        rotationFilter, screen.selectedDuration, outputPath);
            } catch (Exception ex) {
                outputPath = null;
            }
        } else if (mode == EditScreen.getExtractAudioLabel()) {
            try {
                // get file directory
                String outputDir = Environment.getExternalStorageDirectory() + "/VideoEditor/AudioExtract";
                File destination = new File(outputDir);
                if (!destination.exists()) {
                    destination.mkdirs();
                }

                // The audio goes to a timestamped .aac file, but this name is never returned.
                outputPath = destination + "/" + System.currentTimeMillis() / 1000 + ".aac";

                if (screen.selectedDuration >= screen.duration) {
                    screen.selectedDuration = screen.duration;
                }

                screen.ffmpeg.extractAudio(screen.context, EditScreen.getFfmpegPath(screen),
                        inputPath, outputPath);

            } catch (Exception ex) {
                // The failure path and the success path both return the input path, so
                // handleResult reloads the source video rather than the audio file.
                return inputPath;
            }

            return inputPath;
        }
        // Reached by the first three branches and by an unmatched mode, where it is still null.
        return outputPath;
    }

    @Override
    protected void onPostExecute(Object  outputPath) {
        handleResult((String) outputPath);
    }

    protected void handleResult(String path) {
        super.onPostExecute(path);

        try {
            progress.dismiss();
            progress = null;
            // A null path throws in this constructor, so failures go to the catch.
            File fl = new File(path);
            if (!fl.exists()) {
                // A missing output only adds a PromoDialog here; the checks below still run.
                new PromoDialog(screen.context).show();
            }
            new MediaIndexer().index(screen.context, path, EditScreen.getSdkVersion(screen));

            // setDataSource on a throwaway player checks that the file can be opened; on failure
            // the catch deletes the file and clears path.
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
                // On success the output replaces videoPath, so the next edit works on it.
                screen.videoPath = path;
                screen.videoView.setVideoPath(screen.videoPath);
                Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(screen.videoPath,
                        MediaStore.Video.Thumbnails.MINI_KIND);

                BitmapDrawable bd = new BitmapDrawable(screen.getResources(), bmThumbnail);
                // setBackground exists from Jelly Bean on; older devices use
                // setBackgroundDrawable.
                if (EditScreen.getSdkVersion(screen) >= Build.VERSION_CODES.JELLY_BEAN) {
                    screen.videoView.setBackground(bd);
                } else {
                    screen.videoView.setBackgroundDrawable(bd);
                }
                screen.playButton.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                // If loading the preview fails, the save dialog is shown for the new videoPath,
                // which is already set.
                EditScreen.showSaveDialogOf(screen, screen.videoPath);
            }
        } else {
            try {
                // On failure videoPath is unchanged; if even the dialog throws, the screen is
                // closed.
                EditScreen.showSaveDialogOf(screen, screen.videoPath);
            } catch (Exception ex) {
                screen.finish();
            }
        }
    }
}
