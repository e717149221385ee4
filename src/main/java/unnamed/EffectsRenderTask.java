/*
 * Applies the chosen color filter to the effects screen's video in the background and loads the
 * result back into that screen. onPreExecute puts up a blocking progress dialog, and renderEffects
 * runs ffmpeg off the UI thread and returns an output path or null. handleResult then dismisses
 * the dialog and probes the file. It either swaps the file into the player or falls back to
 * showDialogFor with the original video path.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.obnezo.videoeditor.Effects;

import java.io.File;

public class EffectsRenderTask extends AsyncTask {
    final Effects screen;

    ProgressDialog progress;

    public EffectsRenderTask(Effects screen) {
        super();
        this.screen = screen;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // The dialog can't be canceled by back or by an outside touch, so the user waits until
        // handleResult dismisses it.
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
        // Params are ignored; every input comes from the effects screen's fields.
        return renderEffects();
    }

    protected String renderEffects(String... params) {
        String outputPath;

        try {
            // The name is the current time in whole seconds under effectsDir, so two renders in
            // the same second get the same name.
            outputPath = screen.effectsDir + System.currentTimeMillis() / 1000 + ".mp4";
            // Falls back to 15 seconds when videoDuration is null or not a number.
            int videoDuration = 15;
            try {
                videoDuration = Integer.parseInt(screen.videoDuration);
            } catch (Exception dex) {
            }
            // With the first filter chosen, ffmpeg is not run and the original video path is
            // returned as the result.
            if (screen.selectedFilter == screen.filterNames[0]) {
                outputPath = Effects.videoPath;
            } else {
                screen.ffmpeg.applyColorEffect(screen.context, Effects.getFfmpegPath(screen), Effects.videoPath,
                        screen.selectedFilter, videoDuration, Effects.getRotationFilter(screen), outputPath);
            }
        } catch (Exception ex) {
            // Any failure yields null, which handleResult treats as a failed render.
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
            // A null path makes this File constructor throw, which sends control to the catch and
            // then the fallback dialog.
            File fl = new File(path);
            if (!fl.exists()) {
                Intent intent = new Intent();
                intent.putExtra("videoPath", Effects.videoPath);
                screen.setResult(Activity.RESULT_OK, intent);
                new PromoDialog(screen.context).show();
            }
            new MediaIndexer().index(screen.context, path, Effects.getSdkVersion(screen));

            screen.videoView.stopPlayback();
            // Opening the file in a throwaway player checks that it is readable; if setDataSource
            // throws, the catch deletes the file.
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
                screen.originalPath = path;
                screen.videoView.setVideoPath(screen.originalPath);
                Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(screen.originalPath,
                        MediaStore.Video.Thumbnails.MINI_KIND);

                BitmapDrawable bd = new BitmapDrawable(screen.getResources(), bmThumbnail);
                // setBackground exists from Jelly Bean on; older versions take
                // setBackgroundDrawable instead.
                if (Effects.getSdkVersion(screen) >= Build.VERSION_CODES.JELLY_BEAN) {
                    screen.videoView.setBackground(bd);
                } else {
                    screen.videoView.setBackgroundDrawable(bd);
                }
                screen.playButton.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                Effects.showDialogFor(screen, Effects.videoPath);
            }
        } else {
            Effects.showDialogFor(screen, Effects.videoPath);
        }
    }
}
