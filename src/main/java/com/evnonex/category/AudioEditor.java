/*
 * Shows a screen that plays a chosen audio file while looping a bundled clip, and lets the user
 * save a cut of the audio or set the cut as the ringtone. onCreate copies a raw resource clip to
 * external storage and loads it into the VideoView. It also prepares a MediaPlayer on the path
 * passed as the "audioPath" extra. When the clip is ready, onPrepared starts both players and
 * builds the range seek bar once. Touches and button taps pause or resume both players together.
 * Saving runs a SaveAudioTask with the cut window, and the static accessors expose this instance's
 * state to the helper classes.
 */
package com.evnonex.category;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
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

import com.obnezo.videoeditor.R;
import com.obnezo.videoeditor.utils.RangeSeekBar;
import com.evnonex.ffmpegvideoedit.FfmpegAndroid;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AudioEditorCancelListener;
import unnamed.AudioEditorDismissListener;
import unnamed.AudioEditorRangeListener;
import unnamed.RestartOnCompletionListener;
import unnamed.SaveAudioTask;
import unnamed.TimeFormatter;

public class AudioEditor extends Activity implements OnCompletionListener,OnPreparedListener,OnClickListener,OnTouchListener{
	private String mediaPath;
	private Button saveButton;
	private Button saveAsRingtoneButton;
	private Button playButton;
	private TextView startTimeView;
	private TextView endTimeView;
	private RangeSeekBar<Integer> rangeSeekBar; 
	private TimeFormatter timeFormatter;
	/**
	 * videoView plays the copied raw clip and mediaPlayer plays the picked audio; every pause and
	 * start handler acts on both so they stay in step.
	 */
	public VideoView videoView; 
	public MediaPlayer mediaPlayer;
	/**
	 * Both values are milliseconds read from mediaPlayer in onPrepared and then used as the seek
	 * bar's bounds and the two time labels.
	 */
	private int currentPosition;
	private int duration; 
	/**
	 * Compared in copyRawAudioToStorage to choose which raw resource gets copied.
	 */
	int screenWidth;
	int screenHeight;
	private Context context;
	private FfmpegAndroid ffmpeg;
	private String ffmpegPath;
	private String tempAudioPath;
	private int sdkVersion;
    /**
     * Set to true only by the ringtone button, before the same SaveAudioTask the save button runs;
     * this class never resets it.
     */
    public boolean ringtoneMode=false;
    /**
     * Static, so each editor started with a new "audioPath" extra overwrites the value that
     * getAudioPath returns for any caller.
     */
    private static String audioPath = null;
	public static String getAudioPath() {
		return audioPath;
	}
	private static int defaultHeight=200;

	// accessors used by the helper classes of this screen
	public static Context getContext(AudioEditor editor) {
		return editor.context;
	}
	public static FfmpegAndroid getFfmpeg(AudioEditor editor) {
		return editor.ffmpeg;
	}
	public static RangeSeekBar getRangeSeekBar(AudioEditor editor) {
		return editor.rangeSeekBar;
	}
	public static Button getPlayButton(AudioEditor editor) {
		return editor.playButton;
	}
	public static TextView getStartTimeView(AudioEditor editor) {
		return editor.startTimeView;
	}
	public static TextView getEndTimeView(AudioEditor editor) {
		return editor.endTimeView;
	}
	public static TimeFormatter getTimeFormatter(AudioEditor editor) {
		return editor.timeFormatter;
	}
	public static String getMediaPath(AudioEditor editor) {
		return editor.mediaPath;
	}
	public static void setMediaPath(AudioEditor editor, String mediaPath) {
		editor.mediaPath=mediaPath;
	}
	public static String getTempAudioPath(AudioEditor editor) {
		return editor.tempAudioPath;
	}
	public static int getSdkVersion(AudioEditor editor) {
		return editor.sdkVersion;
	}
	public static String getFfmpegPath(AudioEditor editor) {
		return editor.ffmpegPath;
	}
	/**
	 * Lets helper classes reach the private setAsRingtone; the path they pass is inserted into
	 * MediaStore as is.
	 */
	public static void saveAsRingtone(AudioEditor editor, String audioPath) {
		editor.setAsRingtone(audioPath);
	}
	public static void openResultDialog(AudioEditor editor) {
		editor.showResultDialog();
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title-less window must be requested before setContentView, because Android refuses
        // window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        setContentView(R.layout.audio_editor);   
        sdkVersion=Build.VERSION.SDK_INT;
		context=this;
		//initialise video editor
		ffmpeg=new FfmpegAndroid();
		SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(this);
		// Read from default preferences that are written elsewhere, and only handed on to helpers
		// through getFfmpegPath.
		ffmpegPath=sharedPreferences.getString("ffmpegPath", "");
		timeFormatter=new TimeFormatter();
		saveButton=(Button)findViewById(R.id.trimButton);
		// The layout's cancelButton view acts as the set-as-ringtone button.
		saveAsRingtoneButton=(Button)findViewById(R.id.cancelButton);
		playButton=(Button)findViewById(R.id.btnPlay);
		// Hidden at start because onPrepared starts playback on its own; handlers show it whenever
		// playback is paused.
		playButton.setVisibility(View.GONE);
		startTimeView=(TextView)findViewById(R.id.editText1);
		endTimeView=(TextView)findViewById(R.id.editText2);
		videoView=(VideoView)findViewById(R.id.videoView);
		saveButton.setOnClickListener(this);
		saveAsRingtoneButton.setOnClickListener(this);
		playButton.setOnTouchListener(this);
		// copyRawAudioToStorage returns a path even when copying fails, so rangePending ends up
		// true whenever the copy step completes.
		tempAudioPath=copyRawAudioToStorage();
		if(tempAudioPath!=null)
		{
			rangePending=true;
		}
		audioPath=getIntent().getStringExtra("audioPath");
		if(audioPath!=null)
		{
			// The returned path is ignored; if preparing fails, mediaPlayer is left as an
			// unprepared instance.
			prepareAudio(audioPath);
			// The VideoView gets the copied clip, not the picked audio; onPrepared is what starts
			// both players once the clip loads.
			videoView.setVideoPath(tempAudioPath);
			videoView.setOnPreparedListener(this);
			videoView.setOnTouchListener(this);
			videoView.setOnCompletionListener(this);
		}
		else
		{
			Toast.makeText(getApplicationContext(), "Error while loading audio...", Toast.LENGTH_SHORT).show();
			finish();
		}
	}
	@Override
	public void onClick(View v) {
		if(v==saveButton)
		{
			// Playback is paused before the task starts, and the play button is shown so the user
			// can resume afterwards.
			mediaPlayer.pause();
			videoView.pause();
			playButton.setVisibility(View.VISIBLE);
			// The file name is the current time in whole seconds, for example 1234567890123 ms
			// gives "1234567890".
			String name=""+(System.currentTimeMillis()/1000);
			// Passes the current cut window. It is start 0 and end 30 until something changes
			// these public fields.
			new SaveAudioTask(this,context,cutStartTime,cutEndTime,name).execute();
		}
		if(v==playButton)
		{
			mediaPlayer.start();
			videoView.setVideoPath(tempAudioPath);
			videoView.start();
			playButton.setVisibility(View.GONE);
		}
		if(v==saveAsRingtoneButton)
		{
			mediaPlayer.pause();
			videoView.pause();
			playButton.setVisibility(View.VISIBLE);
			// The only difference from the save branch is this flag, which is set before the task
			// is created.
			ringtoneMode=true;
			String name=""+(System.currentTimeMillis()/1000);
			new SaveAudioTask(this,context,cutStartTime,cutEndTime,name).execute();
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		try
		{
			// The VideoView is stopped first, then mediaPlayer is stopped and released, all after
			// super.onBackPressed has finished the activity.
			videoView.stopPlayback();
			mediaPlayer.stop();
			mediaPlayer.release();
			// After this, any handler that calls mediaPlayer throws. The lifecycle methods below
			// skip a null mediaPlayer.
			mediaPlayer=null;
		}catch(Exception e){e.printStackTrace();}
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN toggles playback, and returning true consumes it; each press flips both
		// players based on mediaPlayer.isPlaying.
		if(event.getAction()==MotionEvent.ACTION_DOWN)
		{
			if(mediaPlayer.isPlaying())
			{
				videoView.pause();
				mediaPlayer.pause();
				playButton.setVisibility(View.VISIBLE);
			}
			else
			{
				// Setting the path again reloads the clip, so onPrepared runs again and starts
				// both players once more.
				videoView.setVideoPath(tempAudioPath);
				videoView.setBackgroundColor(Color.TRANSPARENT);
				videoView.start();
				mediaPlayer.start();
				playButton.setVisibility(View.GONE);
			}
			return true;
		}
		return false;
	}
	public int cutStartTime=0;
	public int cutEndTime=30;
	/**
	 * Guards onPrepared so the seek bar is added to the layout only on the first prepare, not on
	 * each reload of the clip.
	 */
	private boolean rangePending=false;
	/**
	 * Copies a raw resource to a fixed file name in external storage, overwriting any earlier
	 * copy. If either stored dimension exceeds 320 by 480 the larger clip is used, otherwise the
	 * smaller one.
	 */
	private String copyRawAudioToStorage()
	{
		InputStream inputStream;
		File outputFile;
		if(screenHeight>320||screenWidth>480)
		{
			outputFile=new File(Environment.getExternalStorageDirectory(), "backgroundAudio.mp4");
			inputStream=getResources().openRawResource(R.raw.background);
		}
		else
		{
			outputFile=new File(Environment.getExternalStorageDirectory(), "jay.mp4");
			inputStream=getResources().openRawResource(R.raw.jay);
		}
		try {
			FileOutputStream fileOutputStream=new FileOutputStream(outputFile.getAbsolutePath());
			byte[] buffer=new byte[1024];
			int read;
			try
			{
				// read returns -1 at the end of the stream, and the loop also ends on a
				// zero-length read; a mid-copy IOException leaves a partial file.
				while((read=inputStream.read(buffer))>0)
				{
					fileOutputStream.write(buffer, 0, read);
				}
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			finally{
				try {
					inputStream.close();
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
			}
		}
	}
		catch(FileNotFoundException e){
			e.printStackTrace();
			try {
				inputStream.close();
			} catch (IOException c) {
				c.printStackTrace();
			}
		}
		return outputFile.getAbsolutePath();
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Restarts the VideoView's player when it completes, so the clip loops; mediaPlayer has
		// its own completion listener set in prepareAudio.
		mp.start();
	}
	@Override
	public void onPrepared(MediaPlayer mp) {
		// Starts both players, then reads the position, which is usually 0 just after start, and
		// the duration in milliseconds; a 3-minute song gives 0 and 180000.
		mediaPlayer.start();
		mp.start();
		currentPosition=mediaPlayer.getCurrentPosition();
		duration=mediaPlayer.getDuration();
		startTimeView.setText(timeFormatter.format(currentPosition));
		endTimeView.setText(timeFormatter.format(duration));
		if(rangePending)
		{
			initRangeSeekBar(currentPosition,duration);
			rangePending=false;
		}
	}
	/**
	 * Prepares synchronously on the calling thread, so a large or slow source blocks onCreate. It
	 * returns the path on success and null on any exception.
	 */
	private String prepareAudio(String audioPath)
	{
		mediaPlayer=new MediaPlayer();
		try
		{
			mediaPlayer.setDataSource(audioPath);
			mediaPlayer.prepare();
			// The completion listener is attached only after prepare succeeds; if setDataSource or
			// prepare throws, it is never set.
			mediaPlayer.setOnCompletionListener(new RestartOnCompletionListener(this));
		}catch(Exception e){e.printStackTrace();audioPath=null;}
		return audioPath;
	}
	
	private void initRangeSeekBar(int currentPosition,int duration)
	{
		// The bar is built from the current position and duration and attached to the rangeView
		// container; its listener receives this editor.
		rangeSeekBar=new RangeSeekBar<Integer>(currentPosition,duration,context);
		rangeSeekBar.setOnRangeSeekBarChangeListener(new AudioEditorRangeListener(this));
		RelativeLayout rangeBarLayout=(RelativeLayout)findViewById(R.id.rangeView);
		rangeBarLayout.addView(rangeSeekBar);
	}
	
	/** set the given audio file as the ringtone**/
	private void setAsRingtone(String audioPath)
	{
		File sourceFile=new File(audioPath);
		ContentValues values=new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, sourceFile.getAbsolutePath());
		// The title is the current time in whole seconds, the same scheme SaveAudioTask names are
		// built with in onClick.
		values.put(MediaStore.MediaColumns.TITLE, ""+System.currentTimeMillis()/1000);
		values.put(MediaStore.MediaColumns.SIZE, 215454);
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
		values.put(MediaStore.Audio.Media.ARTIST, "artist");
		values.put(MediaStore.Audio.Media.DURATION, 230);
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);
		// The content URI is chosen from the file's location, the row is inserted there, and the
		// returned URI becomes the default ringtone.
		Uri outputFileUri=MediaStore.Audio.Media.getContentUriForPath(sourceFile.getAbsolutePath());
		Uri finalUri=context.getContentResolver().insert(outputFileUri, values);
		RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, finalUri);
		Toast.makeText(context, "Set as ringtone success..", Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		try
		{
			// Any failure while stopping is only logged, so onStop never throws from here.
			videoView.stopPlayback();  
		}catch(Exception e){e.printStackTrace();}
	}
	@Override
	protected void onPause() {
		super.onPause(); 
		try
		{
			// suspend frees the VideoView's player, and the song pauses with it. Playback is not
			// resumed automatically; onRestart only shows the play button.
			videoView.suspend();
			if(mediaPlayer!=null) mediaPlayer.pause();
		}catch(Exception e){e.printStackTrace();}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		try
		{
			videoView.stopPlayback();
			// The null check avoids a second release after onBackPressed has already released
			// mediaPlayer and cleared it.
			if(mediaPlayer!=null) mediaPlayer.release();
		}catch(Exception e){e.printStackTrace();}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Playback is not resumed on return; the visible play button signals that a tap is needed.
		playButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Shows a cancelable dialog that reacts to taps on its root layout.
	 */
	private void showResultDialog()
	{
		Dialog dialog=new Dialog(context);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.audio_result_dialog);
		dialog.setCancelable(true);
		dialog.setOnCancelListener(new AudioEditorCancelListener(this));
		LinearLayout dialogRootView=(LinearLayout)dialog.findViewById(R.id.btn_yes);
		dialog.show();
		// The tap listener is attached after show() and receives both this editor and the dialog.
		dialogRootView.setOnClickListener(new AudioEditorDismissListener(this, dialog));
	}
}
