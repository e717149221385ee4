/*
 * Plays the video named in the launch intent and lets the user mark a span on a RangeSeekBar, then
 * cuts that span with a TrimVideoTask. onCreate reads the preferences and intent, resolves a
 * rotation filter and creates the output folder before inflating the layout. It then starts
 * playback, and onPrepared builds the seek bar once the clip's duration is known. The static
 * get/set pairs give outside classes that hold the activity access to its private fields. The
 * range listener, trim task and dialog listeners each receive this instance and share startTime
 * and endTime through those setters.
 */
package com.obnezo.videoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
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
import android.widget.VideoView;

import com.obnezo.videoeditor.utils.RangeSeekBar;
import com.evnonex.ffmpegvideoedit.FfmpegAndroid;

import java.io.File;

import unnamed.RotationFilterResolver;
import unnamed.TimeFormatter;
import unnamed.TrimCancelListener;
import unnamed.TrimDismissListener;
import unnamed.TrimVideoRangeListener;
import unnamed.TrimVideoTask;

public class TrimVideo extends Activity implements OnPreparedListener, OnTouchListener, OnClickListener {
	
	private int sdkVersion;
	private String ffmpegPath;
	private Context context;
	private Button trimButton;
	private Button playButton;
	   private int startTime = 0;
	    private int endTime = 15;
	    private int currentPosition;
	    private int videoDuration;
	    private TextView startTimeText;
	    private TextView endTimeText;
	    private RangeSeekBar<Integer> rangeSeekBar;
	private TimeFormatter timeFormatter;
	private String videoDurationText;
	 private FfmpegAndroid ffmpeg;
	/**
	 * Starts as the intent's rotation extra and is replaced by the resolver result whenever
	 * videoPath is non-null.
	 */
	public String videoRotation = "";
	/**
	 * Static, so the value outlives the activity; each onCreate with an intent overwrites it, with
	 * null if the extra is absent.
	 */
	public static String videoPath;
	private String outputFolder;
	private VideoView videoView;
	TrimVideoTask trimTask;

	/**
	 * The static accessors add no logic; they read or write one field of the instance passed in.
	 */
	public static VideoView getVideoView(TrimVideo video) {
		return video.videoView;
	}

	public static Context getContext(TrimVideo video) {
		return video.context;
	}

	public static FfmpegAndroid getFfmpeg(TrimVideo video) {
		return video.ffmpeg;
	}

	public static RangeSeekBar getRangeSeekBar(TrimVideo video) {
		return video.rangeSeekBar;
	}

	public static TextView getStartTimeText(TrimVideo video) {
		return video.startTimeText;
	}

	public static TextView getEndTimeText(TrimVideo video) {
		return video.endTimeText;
	}

	public static void setStartTime(TrimVideo video, int startTime) {
		video.startTime = startTime;
	}

	public static void setEndTime(TrimVideo video, int endTime) {
		video.endTime = endTime;
	}

	public static TimeFormatter getTimeFormatter(TrimVideo video) {
		return video.timeFormatter;
	}

	public static String getOutputFolder(TrimVideo video) {
		return video.outputFolder;
	}

	public static String getVideoDurationText(TrimVideo video) {
		return video.videoDurationText;
	}

	public static int getSdkVersion(TrimVideo video) {
		return video.sdkVersion;
	}

	public static String getFfmpegPath(TrimVideo video) {
		return video.ffmpegPath;
	}

	protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  // Window features must be requested before setContentView, or the framework throws.
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		sdkVersion = android.os.Build.VERSION.SDK_INT;
		context = this;
		
		// The player, ffmpeg instance and formatter are built before the intent is read because
		// the rotation filter resolver below needs ffmpeg and ffmpegPath.
		ffmpeg = new FfmpegAndroid();
		// Reads the stored binary path, with an empty string when the preference was never
		// written.
		ffmpegPath= PreferenceManager.getDefaultSharedPreferences(context).getString("ffmpegPath", "");		
		timeFormatter = new TimeFormatter();
		
		
		Intent intent = getIntent();
		if(intent != null)
		{
			videoPath = intent.getStringExtra("videoPath");
			videoRotation = getIntent().getStringExtra("videoRotation");
			videoDurationText = getIntent().getStringExtra("videoDuration");
			
		}
		
		
		if(videoPath != null)
		{
			videoRotation = new RotationFilterResolver().resolve(context,ffmpeg,ffmpegPath, videoPath, sdkVersion);
		}
		
		// The folder sits under external storage, and mkdirs also creates the missing VideoEditor
		// parent.
		outputFolder = Environment.getExternalStorageDirectory().toString()+"/VideoEditor/VideoTrimmer";
		
		File file = new File(outputFolder);
		if(!file.exists())file.mkdirs();
		  // The findViewById calls below return views only after this layout is inflated.
		  setContentView(R.layout.trim_video_main);
		   trimButton = (Button) findViewById(R.id.trim_button);
		   playButton = (Button) findViewById(R.id.play_button);
		   startTimeText = (TextView) findViewById(R.id.start_time_text);
		   endTimeText = (TextView) findViewById(R.id.end_time_text);

		  trimButton.setOnClickListener(this);
		  // The play button gets a touch listener, not a click listener, so taps on it go through
		  // onTouch just like taps on the video.
		  playButton.setOnTouchListener(this);
		  initVideoView();
		  // Hidden at first because initVideoView has already started playback.
		  playButton.setVisibility(View.GONE);
		 }
	
	 private void initVideoView() {
	        videoView = (VideoView) findViewById(R.id.trim_video_view);

	       
	        videoView.setVideoPath(videoPath);
	        videoView.setKeepScreenOn(true);
	        videoView.requestFocus();
	        videoView.setOnPreparedListener(TrimVideo.this);
	        videoView.setOnTouchListener(TrimVideo.this);
	        // VideoView holds the start request until the player is prepared, and then onPrepared
	        // runs.
	        videoView.start();
	    }

	    /**
	     * The bar is created in code with its minimum and maximum and added to the placeholder
	     * layout. Its listener receives the activity so it can report changes back.
	     */
	    private void initRangeSeekBar(int leftProgress, int rightProgress) {
	        rangeSeekBar = new RangeSeekBar<Integer>(leftProgress, rightProgress,context);
	        rangeSeekBar.setOnRangeSeekBarChangeListener(new TrimVideoRangeListener(this));
	        RelativeLayout rangeSeekLayout = (RelativeLayout) findViewById(R.id.rangeseek_layout);
	        rangeSeekLayout.addView(rangeSeekBar);
	    }

	    @Override
	    public void onClick(View view) {

	        if (view == trimButton) {
	            // Pausing and showing the play button lets the user resume the preview while the
	            // trim runs.
	            videoView.pause();
	            playButton.setVisibility(View.VISIBLE);
	            
	            try{ 
	            	// startTime and endTime keep their defaults of 0 and 15 until the range
	            	// listener changes them through the static setters.
	            	trimTask =  new TrimVideoTask(this,context, startTime,endTime,videoPath);
	            trimTask.execute();
	        } catch (Exception ex) { 
	        	// If building or starting the task throws, the activity result still carries the
	        	// source path with RESULT_OK, and the result dialog opens.
	        	Intent trimIntent = new Intent();
	            trimIntent.putExtra("videoPath", videoPath);
	            TrimVideo.this.setResult(RESULT_OK, trimIntent);
	         
	          createResultDialog();
	        }  
	        }
	        if(view == playButton){
	        	videoView.start();
	        	playButton.setVisibility(View.GONE);
	        	
	        }
	    }

	    @Override
	    public void onPrepared(MediaPlayer mediaPlayer) {
	        // Positions and duration are in milliseconds. For a 90-second clip the bar spans 0 to
	        // 90000, and the end label shows the formatted 90000.
	        currentPosition = videoView.getCurrentPosition() ;
	        videoDuration = videoView.getDuration();
	        startTimeText.setText(timeFormatter.format(currentPosition));
	        endTimeText.setText(timeFormatter.format(videoDuration));
	        // The clip is prepared again after a pause; the first bar stays.
	        if (rangeSeekBar == null) initRangeSeekBar(currentPosition ,videoDuration);
	    }
	    
	    /**
	     * Static entry point so outside classes holding the activity can open the private dialog.
	     */
	    public static void showResultDialog(TrimVideo video) {
	    	video.createResultDialog();
	    }
	    
	    private void createResultDialog()
		{
			final Dialog dialog = new Dialog(context);
			// The window is transparent, so only the dialog layout's own background shows.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setContentView(R.layout.result_dialog);
			dialog.setCancelable(true);
			// Back or an outside tap cancels the dialog and hands control to TrimCancelListener.
			dialog.setOnCancelListener(new TrimCancelListener(this));
			
			LinearLayout dialogRootLayout = (LinearLayout)dialog.findViewById(R.id.result_dialog_layout);
			dialog.show();
			
			// The layout exists once setContentView has run. A tap anywhere on it goes to
			// TrimDismissListener.
			dialogRootLayout.setOnClickListener(new TrimDismissListener(this,dialog));
		}

	    @Override
	    public boolean onTouch(View v, MotionEvent event) {
	       
	        // Only the press toggles playback. A tap while playing pauses and shows the button,
	        // and otherwise playback resumes and the button hides. Returning true consumes the
	        // press; other actions return false.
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
	    public void onStop(){
	    	super.onStop();
	    	try{
	    	// Any failure while stopping is only logged, so onStop always finishes.
	    	videoView.stopPlayback();
	    	}catch(Exception e)
	    	{
	    		e.printStackTrace();
	    	}
	    }
	    @Override
	    protected void onPause(){
	    	super.onPause();
	    	try{
	    		 // suspend releases the player, and onResume calls resume to reopen it.
	    		 videoView.suspend();
	    		}catch(Exception e)
	    		{
	    			e.printStackTrace();
	    		}
	    }
	    @Override
	    public void onDestroy() {
	    	super.onDestroy();
	    	try{
	    		
	    		videoView.stopPlayback();
	    	// Cancels a running trim with interruption; exceptions here are logged, not rethrown.
	    	if(trimTask.getStatus() == AsyncTask.Status.RUNNING){ trimTask.cancel(true);}
	    	}catch(Exception e)
	    	{
	    		e.printStackTrace();
	    	}
	    }
	    @Override
	    protected void onResume(){
	    	super.onResume();
	    	// resume prepares the clip again, so onPrepared runs once more.
	    	videoView.resume();
	    	 playButton.setVisibility(View.GONE);
	    }
	    
}
