/*
 * Previews a song from the intent's "audioPath" in a MediaPlayer over a bundled video clip looping
 * in the VideoView, then starts an AudioMuxTask for the chosen range. onCreate reads the intent,
 * copies the clip to external storage and prepares the song; the VideoView's onPrepared starts
 * both players together and builds the range seek bar the first time. Taps, the play button and
 * the start button pause or resume both players as a pair. Code outside this class reaches the
 * private state through the static accessors and drives the task, seek bar and dialogs.
 */
package com.obnezo.videoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.obnezo.videoeditor.utils.RangeSeekBar;
import com.evnonex.ffmpegvideoedit.FfmpegAndroid;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AddAudioCancelListener;
import unnamed.AddAudioDismissListener;
import unnamed.AddAudioRangeListener;
import unnamed.AudioMuxTask;
import unnamed.PlayerCompletionListener;
import unnamed.TimeFormatter;

public class AddAudio extends Activity implements OnCompletionListener, OnPreparedListener, OnClickListener, OnTouchListener {
	public VideoView videoView;
	private Button startButton, playButton;
	/**
	 * Public, with defaults of 0 and 30; whatever values they hold when the start button is
	 * clicked are handed to the AudioMuxTask.
	 */
	public int startSeconds = 0, durationSeconds = 30;
	int screenHeight, screenWidth;
	private RangeSeekBar<Integer> rangeSeekBar;
	public MediaPlayer player;
	private TimeFormatter formatter;
	private TextView startTimeText, endTimeText;
	/**
	 * Static, so it outlives a single activity instance; each onCreate that gets an intent
	 * overwrites it with that intent's extra, which may be null.
	 */
	public static String videoPath = null;
	private String videoDuration, outputPath, outputDir, audioPath = null, backgroundAudioPath;
	private Context context;
	private int currentPosition, duration;
	private FfmpegAndroid ffmpeg;
	private String ffmpegPath;
	private int sdkVersion;
	AudioMuxTask muxTask;
	/**
	 * Set once the clip path is known and cleared in the first onPrepared, so the seek bar is
	 * added only once even though the VideoView is prepared again each time its path is reset.
	 */
	private boolean pendingRangeInit = false;

	// Accessors used by the helper classes in the unnamed package.
	public static Context getContext(AddAudio audio) {
		return audio.context;
	}

	public static FfmpegAndroid getFfmpeg(AddAudio audio) {
		return audio.ffmpeg;
	}

	public static RangeSeekBar getRangeSeekBar(AddAudio audio) {
		return audio.rangeSeekBar;
	}

	public static Button getPlayButton(AddAudio audio) {
		return audio.playButton;
	}

	public static TextView getStartTimeText(AddAudio audio) {
		return audio.startTimeText;
	}

	public static TextView getEndTimeText(AddAudio audio) {
		return audio.endTimeText;
	}

	public static TimeFormatter getFormatter(AddAudio audio) {
		return audio.formatter;
	}

	public static String getOutputDir(AddAudio audio) {
		return audio.outputDir;
	}

	public static void setOutputPath(AddAudio audio, String outputPath) {
		audio.outputPath = outputPath;
	}

	public static String getOutputPath(AddAudio audio) {
		return audio.outputPath;
	}

	public static String getVideoDuration(AddAudio audio) {
		return audio.videoDuration;
	}

	public static int getSdkVersion(AddAudio audio) {
		return audio.sdkVersion;
	}

	public static String getFfmpegPath(AddAudio audio) {
		return audio.ffmpegPath;
	}

	public static void releasePlayer(AddAudio audio) {
		audio.stopAndReleasePlayer();
	}

	public static void showDialog(AddAudio audio) {
		audio.showErrorDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Keeps the screen awake during the preview, which has no user input while it plays.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.add_audio_layout);

		sdkVersion = Build.VERSION.SDK_INT;
		context = this;
		ffmpeg = new FfmpegAndroid();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		ffmpegPath = prefs.getString("ffmpegPath", "");

		formatter = new TimeFormatter();

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenHeight = displaymetrics.heightPixels;
		screenWidth = displaymetrics.widthPixels;

		if (getIntent() != null) {
			try {
				videoPath = getIntent().getStringExtra("videoPath");
				videoDuration = getIntent().getStringExtra("videoDuration");
				audioPath = getIntent().getStringExtra("audioPath");
			} catch (Exception e) {
				videoDuration = "15";
			}
			// Without a video path the activity returns RESULT_OK with that null path and leaves
			// before any file or view work.
			if (videoPath == null) {
				Toast.makeText(getApplicationContext(), "Error while loading audio...", Toast.LENGTH_SHORT).show();
				Intent returnIntent = new Intent();
				returnIntent.putExtra("videoPath", videoPath);
				setResult(RESULT_OK, returnIntent);
				finish();
				return;
			}
		}

		// Output goes under the external storage root in VideoEditor/MuxAudio, and mkdirs creates
		// any missing parent folders.
		outputDir = Environment.getExternalStorageDirectory().toString() + "/VideoEditor/MuxAudio";

		File f = new File(outputDir);
		if (!f.exists()) {
			f.mkdirs();
		}

		startButton = (Button) findViewById(R.id.startRequestButton);
		playButton = (Button) findViewById(R.id.playButton);
		playButton.setVisibility(View.GONE);
		startTimeText = (TextView) findViewById(R.id.startTimeText);
		endTimeText = (TextView) findViewById(R.id.endTimeText);
		videoView = (VideoView) findViewById(R.id.videoView);

		startButton.setOnClickListener(this);
		playButton.setOnTouchListener(this);

		// The clip is copied before the VideoView is given its path, so setVideoPath always points
		// at a file on disk.
		backgroundAudioPath = extractBackgroundAudio();
		if (backgroundAudioPath != null) {
			pendingRangeInit = true;
		}
		if (audioPath != null) {
			// The song is prepared synchronously here, so the player exists and is ready by the
			// time the VideoView's onPrepared starts both players.
			prepareMediaPlayer(audioPath);
			videoView.setVideoPath(backgroundAudioPath);
			videoView.setOnPreparedListener(this);
			videoView.setOnTouchListener(this);
			videoView.setOnCompletionListener(this);
		} else {
			Toast.makeText(getApplicationContext(), "Error while loading audio...", Toast.LENGTH_SHORT).show();
			Intent returnIntent = new Intent();
			returnIntent.putExtra("videoPath", videoPath);
			setResult(RESULT_OK, returnIntent);
			finish();
		}
	}

	public void onClick(View view) {
		if (view == startButton) {
			// Both players are paused so the preview stops while the task runs; the play button is
			// shown so the preview can be resumed afterwards.
			player.pause();
			videoView.pause();
			playButton.setVisibility(View.VISIBLE);
			try {
				// The last argument is the current time in whole seconds as text; integer division
				// drops the fraction, so 1999 ms becomes "1".
				muxTask = new AudioMuxTask(this, context, startSeconds, durationSeconds, audioPath, System.currentTimeMillis() / 1000 + "");
				muxTask.execute();
			} catch (Exception e) {
				e.printStackTrace();
				Intent returnIntent = new Intent();
				returnIntent.putExtra("videoPath", videoPath);
				setResult(RESULT_OK, returnIntent);
				showErrorDialog();
			}
		}

		// Resetting the path makes the clip restart from its beginning while the song resumes from
		// where it was paused.
		if (view == playButton) {
			player.start();
			videoView.setVideoPath(backgroundAudioPath);
			videoView.start();
			playButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Nulling the field lets the null checks in onTouch, onPause and onDestroy skip a released
	 * player; if stop or release throws, the field keeps its old value.
	 */
	private void stopAndReleasePlayer() {
		try {
			player.stop();
			player.release();
			player = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onBackPressed() {
		super.onBackPressed();
		try {
			videoView.stopPlayback();
			player.stop();
			player.release();
			player = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only ACTION_DOWN toggles playback, so one tap flips the state once; returning true there
	 * keeps the rest of the gesture with this view, and every other action returns false.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (player != null) {
				if (player.isPlaying()) {
					videoView.pause();
					player.pause();
					playButton.setVisibility(View.VISIBLE);
				} else {
					// Setting the path again prepares the VideoView anew, so onPrepared runs and
					// starts the song as well as the clip.
					videoView.setVideoPath(backgroundAudioPath);
					videoView.setBackgroundColor(Color.TRANSPARENT);
					videoView.start();
					player.start();
					playButton.setVisibility(View.GONE);
				}
			}
			return true;
		}
		return false;
	}

	private String extractBackgroundAudio() {
		InputStream inputStream = null;
		File outputFile = null;
		// Both limits must hold: a 320x480 screen gets the jay clip, while 320x800 or 480x800 gets
		// the background clip.
		if (screenWidth <= 320 && screenHeight <= 480) {
			outputFile = new File(Environment.getExternalStorageDirectory(), "jay.mp4");
			inputStream = getResources().openRawResource(R.raw.jay);
		} else {
			outputFile = new File(Environment.getExternalStorageDirectory(), "backgroundAudio.mp4");
			inputStream = getResources().openRawResource(R.raw.background);
		}

		// An existing file is reused as is and only the opened resource stream is closed.
		if (!outputFile.exists()) {
			try {
				FileOutputStream outputStream = new FileOutputStream(outputFile.getAbsolutePath());
				byte[] buf = new byte[1024];
				int len;
				try {
					// Copies in 1024-byte chunks and stops when read returns no more bytes.
					while ((len = inputStream.read(buf)) > 0) {
						outputStream.write(buf, 0, len);
					}
				} catch (IOException e) {
					e.printStackTrace();
					// A broken-off copy is not kept, so the next start copies the clip again.
					outputFile.delete();
				} finally {
					try {
						inputStream.close();
						outputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The path is returned even when the copy failed, so the caller always gets a non-null
		// path and pendingRangeInit is always set.
		return outputFile.getAbsolutePath();
	}

	/**
	 * The activity is the VideoView's completion listener, so the clip restarts from the top and
	 * loops under the song; the song's own completion goes to PlayerCompletionListener.
	 */
	public void onCompletion(MediaPlayer mp) {
		videoView.setVideoPath(backgroundAudioPath);
		videoView.start();
	}

	public void onPrepared(MediaPlayer mp) {
		// The song and the clip (mp) are started in the same callback so they begin together.
		player.start();
		mp.start();
		// The position read right after start is the range start and the song length is the range
		// end, both in MediaPlayer milliseconds.
		currentPosition = player.getCurrentPosition();
		duration = player.getDuration();
		startTimeText.setText(formatter.format(currentPosition));
		endTimeText.setText(formatter.format(duration));
		if (pendingRangeInit) {
			initRangeSeekBar(currentPosition, duration);
			pendingRangeInit = false;
		}
	}

	/**
	 * Called from onCreate before the VideoView is set up, so a failure here closes the activity
	 * before playback begins.
	 */
	private void prepareMediaPlayer(String path) {
		player = new MediaPlayer();
		try {
			player.setDataSource(path);
			player.prepare();
			player.setOnCompletionListener(new PlayerCompletionListener(this));
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			finish();
			Toast.makeText(context, "unsupported media file", Toast.LENGTH_SHORT).show();
		} catch (SecurityException e) {
			e.printStackTrace();
			finish();
			Toast.makeText(context, "unsupported media file", Toast.LENGTH_SHORT).show();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			finish();
			Toast.makeText(context, "unsupported media file", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
			finish();
			Toast.makeText(context, "unsupported media file", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			finish();
			Toast.makeText(context, "unsupported media file", Toast.LENGTH_SHORT).show();
		}
	}

	private void initRangeSeekBar(int startTime, int endTime) {
		// The bar spans the same millisecond range shown in the two time labels and is added to
		// the seekLayout at runtime.
		rangeSeekBar = new RangeSeekBar<Integer>(startTime, endTime, context);
		rangeSeekBar.setOnRangeSeekBarChangeListener(new AddAudioRangeListener(this));
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.seekLayout);
		layout.addView(rangeSeekBar);
	}

	private void showErrorDialog() {
		// The dialog is cancelable, so the back key reaches AddAudioCancelListener; a tap on its
		// main layout goes to AddAudioDismissListener with the dialog.
		final Dialog dialog = new Dialog(context);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.alert_audio_precessing);
		dialog.setCancelable(true);
		dialog.setOnCancelListener(new AddAudioCancelListener(this));
		LinearLayout mainLayout = (LinearLayout) dialog.findViewById(R.id.alert_main);

		dialog.show();
		// The click listener is attached after show, when the dialog's content view has been set
		// and the layout was already found.
		mainLayout.setOnClickListener(new AddAudioDismissListener(this, dialog));
	}

	public void onStop() {
		super.onStop();
		try {
			videoView.stopPlayback();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void onPause() {
		super.onPause();
		try {
			// suspend frees the VideoView's decoder while the activity is in the background, and the
			// song pauses with it.
			videoView.suspend();
			if (player != null) {
				player.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The player is released first, then the clip is stopped and a running task is cancelled with
	 * interruption; any exception in the second step is caught and logged.
	 */
	public void onDestroy() {
		super.onDestroy();
		if (player != null) {
			stopAndReleasePlayer();
		}
		try {
			videoView.stopPlayback();
			if (muxTask.getStatus() == AsyncTask.Status.RUNNING) {
				muxTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Coming back from the background shows the play button, since onPause paused the song and
	 * suspended the clip and neither resumes by itself.
	 */
	protected void onRestart() {
		super.onRestart();
		playButton.setVisibility(View.VISIBLE);
	}
}
