/*
 * Plays a video, lets the user choose a time range with a RangeSeekBar, and extracts frames from
 * that range through an ExtractFramesTask into an ExtractImages folder on external storage.
 * onCreate reads the path, creates the output folder, wires the views and starts playback. The
 * range bar is only built in onPrepared, once the clip's duration is known. The static getters and
 * setters let helper classes holding an instance read the views, ffmpeg settings and formatter,
 * and write rangeStart and rangeEnd, which the extract button passes to the task. Touching the
 * video or the play button toggles playback, and lifecycle callbacks stop, suspend or resume the
 * player and cancel a running extraction.
 */
package com.obnezo.videoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.obnezo.videoeditor.utils.RangeSeekBar;
import com.evnonex.ffmpegvideoedit.FfmpegAndroid;

import java.io.File;

import unnamed.ExtractRangeListener;
import unnamed.ExtractCancelListener;
import unnamed.ExtractDismissListener;
import unnamed.ExtractFramesTask;
import unnamed.TimeFormatter;

/**
 * Extract image from a video
 */
public class ExtractImages extends Activity implements MediaPlayer.OnPreparedListener, View.OnClickListener, View.OnTouchListener {

    private Button extractButton;
    private VideoView videoView;
    private Button playButton;
    private TextView startTimeView;
    private TextView endTimeView;

    private FfmpegAndroid ffmpeg;
    private Context context;
    private int currentPosition;
    private int duration;
    private RangeSeekBar<Integer> rangeSeekBar;
    /**
     * Static, so it is shared across instances and keeps the last value any instance stored.
     */
    public static String videoPath;

    /**
     * Defaults that are used if extraction starts before setRangeStart or setRangeEnd replace
     * them.
     */
    private int rangeStart = 0;
    private int rangeEnd = 15;

    private TimeFormatter timeFormatter;
    ExtractFramesTask extractTask;
    private String outputDir;

    /**
     * Static accessors and mutators for helper classes that hold only an ExtractImages reference.
     */
    public static VideoView getVideoView(ExtractImages extractImages) {
        return extractImages.videoView;
    }

    public static Context getContext(ExtractImages extractImages) {
        return extractImages.context;
    }

    public static FfmpegAndroid getFfmpeg(ExtractImages extractImages) {
        return extractImages.ffmpeg;
    }

    public static RangeSeekBar getRangeSeekBar(ExtractImages extractImages) {
        return extractImages.rangeSeekBar;
    }

    public static TextView getStartTimeView(ExtractImages extractImages) {
        return extractImages.startTimeView;
    }

    public static TextView getEndTimeView(ExtractImages extractImages) {
        return extractImages.endTimeView;
    }

    public static void setRangeStart(ExtractImages extractImages, int rangeStart) {
        extractImages.rangeStart = rangeStart;
    }

    public static void setRangeEnd(ExtractImages extractImages, int rangeEnd) {
        extractImages.rangeEnd = rangeEnd;
    }

    public static TimeFormatter getTimeFormatter(ExtractImages extractImages) {
        return extractImages.timeFormatter;
    }

    public static String getOutputDir(ExtractImages extractImages) {
        return extractImages.outputDir;
    }

    private int sdkVersion;
    private String ffmpegPath;

    public static int getSdkVersion(ExtractImages extractImages) {
        return extractImages.sdkVersion;
    }

    public static String getFfmpegPath(ExtractImages extractImages) {
        return extractImages.ffmpegPath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which is called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sdkVersion = Build.VERSION.SDK_INT;

        context = this;
        ffmpeg = new FfmpegAndroid();
        // Reads the binary path the launch screen stores under "ffmpegPath", falling back to the
        // default when none was saved.
        ffmpegPath = PreferenceManager.getDefaultSharedPreferences(this).getString("ffmpegPath", "");
        timeFormatter = new TimeFormatter();

        Intent intent = getIntent();
        // The extra is only read when an intent exists; otherwise videoPath keeps whatever an
        // earlier instance left in the static field.
        if (intent != null) {
            videoPath = intent.getStringExtra("videoPath");
        }

        // Frames go under this folder, which is created when it is missing.
        outputDir = Environment.getExternalStorageDirectory().toString() + "/VideoEditor/ExtractImages/";
        File extractImage = new File(outputDir);
        if (!extractImage.exists()) {
            extractImage.mkdirs();
        }

        // Must come before every findViewById call, including the one in initVideo.
        setContentView(R.layout.activity_extract_images);

        extractButton = (Button) findViewById(R.id.extractImageButton);
        playButton = (Button) findViewById(R.id.extractImageplayButton);
        startTimeView = (TextView) findViewById(R.id.extractStartTime);
        endTimeView = (TextView) findViewById(R.id.extractEndTime);

        extractButton.setOnClickListener(this);
        // The play button gets the touch listener rather than the click listener, so onTouch
        // handles its presses.
        playButton.setOnTouchListener(this);
        initVideo();

        // initVideo has already started playback, so the play button starts hidden.
        playButton.setVisibility(View.GONE);
    }

    private void initVideo() {
        videoView = (VideoView) findViewById(R.id.extractImageVideoView);
        videoView.setVideoPath(videoPath);
        videoView.setKeepScreenOn(true);
        videoView.requestFocus();
        videoView.setOnPreparedListener(this);
        // Shares the play button's touch listener, so tapping the video also toggles playback.
        // Once the clip is prepared, onPrepared builds the range bar.
        videoView.setOnTouchListener(this);
        videoView.start();
    }

    /**
     * The bar's bounds are fixed when it is created. It is added to the extractImagerangeHolder
     * layout, and its changes go to ExtractRangeListener.
     */
    private void setupRangeBar(int start, int end) {
        // Initialize the rangeSeekBar
        this.rangeSeekBar = new RangeSeekBar<Integer>(start, end, context);
        this.rangeSeekBar.setOnRangeSeekBarChangeListener(new ExtractRangeListener(this));
        RelativeLayout videoSeekBarlayoutBar = (RelativeLayout) findViewById(R.id.extractImagerangeHolder);
        videoSeekBarlayoutBar.addView(rangeSeekBar);
    }

    @Override
    public void onClick(View v) {
        // Pauses and shows the play button, then starts the task with the current range and path.
        // If creating or starting the task throws, the path goes back to the caller with RESULT_OK
        // and the error dialog appears.
        if (v == extractButton) {
            videoView.pause();
            playButton.setVisibility(View.VISIBLE);
            try {
                extractTask = new ExtractFramesTask(this, this.context, rangeStart, rangeEnd, videoPath);
                extractTask.execute();
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.putExtra("videoPath", videoPath);
                setResult(RESULT_OK, intent);
                showErrorDialog();
            }
        }
        if (v == playButton) {
            videoView.start();
            playButton.setVisibility(View.GONE);

        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        // At preparation the position is normally 0, so the bar spans the whole clip, e.g. 0 to
        // 12000 ms. The clip is prepared again after a pause; the first bar stays.
        currentPosition = videoView.getCurrentPosition();
        duration = videoView.getDuration();
        // Both labels go through TimeFormatter, one for the starting position and one for the
        // clip's total length.
        startTimeView.setText(timeFormatter.format(currentPosition));
        endTimeView.setText(timeFormatter.format(duration));
        if (rangeSeekBar == null) {
            setupRangeBar(currentPosition, duration);
        }
    }

    /**
     * Static entry point so helper code holding an instance can show the error dialog.
     */
    public static void showDialogFrom(ExtractImages images) {
        images.showErrorDialog();
    }

    /**
     * Shows the errordialog layout over a transparent window background. Cancelling runs
     * ExtractCancelListener, and tapping the root layout runs ExtractDismissListener with the
     * dialog.
     */
    private void showErrorDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.errordialog);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new ExtractCancelListener(this));
        LinearLayout toastLayout = (LinearLayout) dialog.findViewById(R.id.toast_layout_root);
        dialog.show();

        toastLayout.setOnClickListener(new ExtractDismissListener(this, dialog));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN toggles playback and returns true to consume the event. Moves and
        // releases return false and fall through to the view's default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (videoView.isPlaying()) {
                videoView.pause();
                playButton.setVisibility(View.VISIBLE);
            } else {
                videoView.start();
                playButton.setVisibility(View.GONE);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops playback when the screen is no longer visible.
        videoView.stopPlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();

        // The catch also covers the case where extraction never started and extractTask is null.
        // cancel(true) permits interrupting a running task.
        try {
            if (extractTask.getStatus() == AsyncTask.Status.RUNNING) {
                extractTask.cancel(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Suspending releases the player while the screen is paused.
        videoView.suspend();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player suspended in onPause and hides the play button again, as onCreate
        // does.
        videoView.resume();
        playButton.setVisibility(View.GONE);
    }

}
