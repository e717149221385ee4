/*
 * Shows a video and lets the user pick one of fifteen filters from a gallery strip. Each pick
 * starts an EffectsRenderTask that reads this activity's state: selectedFilter, plus the rotation
 * filter, SDK level and ffmpeg path exposed by the static getters. onCreate must run first. It
 * reads the video path and duration from the launching intent, creates the effects folder,
 * resolves the rotation filter and wires the video view, gallery and buttons. Dialogs for a path
 * go through showDialogFor, whose listeners receive this activity. The back button hands a path to
 * the caller with RESULT_OK, and lifecycle callbacks stop or suspend playback and cancel a running
 * render.
 */
package com.obnezo.videoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.evnonex.ffmpegvideoedit.FfmpegAndroid;

import java.io.File;

import unnamed.EffectsCancelListener;
import unnamed.EffectsRenderTask;
import unnamed.EffectsVideoListener;
import unnamed.FilterGalleryAdapter;
import unnamed.RotationFilterResolver;

/**
 * Apply effects on videos
 */
public class Effects extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        View.OnClickListener, AdapterView.OnItemClickListener {

    Gallery gallery;
    public VideoView videoView;
    public Button playButton;
    MediaController mediaController;
    public Context context;
    public FfmpegAndroid ffmpeg;
    /**
     * Static, so it is shared by every instance and holds whatever the most recently created
     * instance read from its intent, which may be null.
     */
    public static String videoPath;
    /**
     * Taken from the intent; it is set to "15" only when reading the extras throws.
     */
    public String videoDuration;

    EffectsRenderTask filterTask;

    /**
     * Set on every gallery pick and never cleared afterwards.
     */
    boolean filterApplied = false;

    /**
     * Indexed by the gallery position, so it must keep the same length and order as filterIcons
     * (15 entries each). For example, position 3 maps to "blur" here and to blur_filter there.
     */
    public String[] filterNames = {
            "original", "blacknwhite", "colorswing", "blur", "negative", "noise",
            "unsharp", "sharp", "vignette", "oldfilm", "sepia",
            "redboost", "blue", "contrast", "bright"};

    int[] filterIcons = {
            R.drawable.origianl_filter, R.drawable.blacknwhite_filter,
            R.drawable.colorswing_filter, R.drawable.blur_filter,
            R.drawable.negative_filter,
            R.drawable.noise_filter, R.drawable.unsharp_filter,
            R.drawable.sharpen_filter, R.drawable.vignette_filter,
            R.drawable.oldfilm_filter, R.drawable.sepia_filter,
            R.drawable.redboost_filter, R.drawable.blue_filter,
            R.drawable.contrast_filter, R.drawable.bright_filter};

    /**
     * Copy of the intent's path taken in onCreate; it stays null only when no path was passed.
     * Play and back both prefer it over the static videoPath.
     */
    public String originalPath = null;
    public String selectedFilter;

    /**
     * Filled by RotationFilterResolver when a path is present; otherwise it keeps this initial
     * value.
     */
    private String rotationFilter = "";
    /**
     * Built once per instance from the external storage root; onCreate creates the folder if it is
     * missing.
     */
    public String effectsDir = Environment.getExternalStorageDirectory() + "/VideoEditor/Effects/";
    private int sdkVersion;
    private String ffmpegPath;

    /**
     * Static accessors that hand this instance's private fields to code that only holds an Effects
     * reference.
     */
    public static String getRotationFilter(Effects effects) {
        return effects.rotationFilter;
    }


    public static int getSdkVersion(Effects effects) {
        return effects.sdkVersion;
    }

    public static String getFfmpegPath(Effects effects) {
        return effects.ffmpegPath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, which is called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sdkVersion = Build.VERSION.SDK_INT;

        setContentView(R.layout.activity_effects);
        context = this;
        ffmpeg = new FfmpegAndroid();
        // Reads the path the launch screen stores under "ffmpegPath", falling back to the default
        // when none was saved.
        ffmpegPath = PreferenceManager.getDefaultSharedPreferences(this).getString("ffmpegPath", "");
        File effectsFolder = new File(effectsDir);
        if (!effectsFolder.exists()) {
            effectsFolder.mkdirs();
        }

        // Only the duration gets a fallback, and only if reading the extras throws; a missing
        // extra just leaves either field null.
        try {
            videoPath = getIntent().getStringExtra("videoPath");
            videoDuration = getIntent().getStringExtra("videoDuration");
        } catch (Exception e) {
            videoDuration = "15";
        }

        if (videoPath != null) {
            // Resolved before the views are built, using the ffmpeg wrapper, the stored binary
            // path and the SDK level.
            rotationFilter = new RotationFilterResolver().resolve(context, ffmpeg, ffmpegPath, videoPath, sdkVersion);
            originalPath = videoPath;
        }

        Button backButton = (Button) findViewById(R.id.effectsbackButton);
        playButton = (Button) findViewById(R.id.effectsPlayButton);
        backButton.setOnClickListener(this);

        playButton.setOnClickListener(this);

        videoView = (VideoView) findViewById(R.id.effectsVideoView);

        gallery = (Gallery) findViewById(R.id.effectsGallery);
        // The adapter receives only the icons, so the positions it reports line up with
        // filterNames.
        gallery.setAdapter(new FilterGalleryAdapter(context, filterIcons));
        gallery.setOnItemClickListener(this);

        if (videoPath != null) {
            videoView.setVideoPath(videoPath);
            videoView.requestFocus();
            // The mini thumbnail stays as the view's background until the play button replaces it
            // with a transparent one.
            Bitmap bitmapThumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmapThumbnail);
            videoView.setBackgroundDrawable(drawable);
            mediaController = new MediaController(context);
            videoView.setMediaController(mediaController);
            videoView.setOnPreparedListener(this);
            videoView.setOnCompletionListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.effectsPlayButton:
                // Both branches do the same thing with a different path; the static videoPath is
                // used only when originalPath was never set.
                if (originalPath != null) {
                    videoView.setVideoPath(originalPath);
                    // Clearing the background removes the thumbnail so the playing video is
                    // visible.
                    videoView.setBackgroundColor(Color.TRANSPARENT);
                    videoView.setMediaController(mediaController);
                    videoView.start();
                    playButton.setVisibility(View.INVISIBLE);
                } else {
                    videoView.setVideoPath(videoPath);
                    videoView.setBackgroundColor(Color.TRANSPARENT);
                    videoView.setMediaController(mediaController);
                    videoView.start();
                    playButton.setVisibility(View.INVISIBLE);
                }
                break;

            case R.id.effectsbackButton:
                videoView.pause();
                playButton.setVisibility(View.VISIBLE);

                // Pauses, then returns a path to the caller with RESULT_OK before finishing, so
                // this button always reports success.
                if (originalPath != null) {
                    Intent intent = new Intent();
                    intent.putExtra("videoPath", originalPath);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("videoPath", videoPath);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Shows the play button again once playback reaches the end.
        playButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Each tap pauses playback and starts a new render task. The reference to any earlier task
        // is overwritten, so onDestroy can only cancel the latest one.
        filterApplied = true;
        selectedFilter = null;
        // Example: tapping the first icon (position 0) selects "original".
        selectedFilter = filterNames[position];

        videoView.pause();
        playButton.setVisibility(View.VISIBLE);

        filterTask = new EffectsRenderTask(this);
        filterTask.execute();


    }

    /**
     * Static entry point so code holding only an Effects reference can open the dialog for a given
     * path.
     */
    public static void showDialogFor(Effects effects, final String path) {
        effects.displayDialog(path);
    }

    /**
     * Shows the errordialog layout over a transparent window background. Cancelling the dialog
     * runs EffectsCancelListener, and tapping its root layout runs EffectsVideoListener with the
     * dialog and the path.
     */
    private void displayDialog(final String path) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.errordialog);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new EffectsCancelListener(this));
        LinearLayout toastLayout = (LinearLayout) dialog.findViewById(R.id.toast_layout_root);
        dialog.show();

        // The root layout is looked up before show() and gets its listener afterwards.
        toastLayout.setOnClickListener(new EffectsVideoListener(this, dialog, path));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any exception from stopping playback is only printed.
        try {
            videoView.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Suspending releases the player while paused; failures are only printed.
            videoView.suspend();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            videoView.stopPlayback();
            // The catch also covers the case where no filter was ever picked, so filterTask is
            // still null. cancel(true) permits interrupting a running task.
            if (filterTask.getStatus() == AsyncTask.Status.RUNNING) {
                filterTask.cancel(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop stopped playback, so coming back shows the play button again.
        playButton.setVisibility(View.VISIBLE);
    }

}
