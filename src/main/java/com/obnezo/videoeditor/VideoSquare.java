/*
 * Shows a video inside a square preview as wide as the screen and lets the user pick a colour and
 * capture the preview as a PNG overlay. onCreate creates the output and temp folders, copies a
 * bundled texture to temp/overlay.png and sizes the preview containers. It then loads the intent's
 * video with its thumbnail as background and reads the first frame's pixel size. The buttons,
 * colour picker, scan callback and dialogs are wired to separate listener classes that receive
 * this activity and use the static accessors to reach its fields. captureOverlay renders the
 * preview frame and writes it over that overlay.png. deleteFileOrDirectory removes a folder's
 * files from the media index before deleting the folder.
 */
package com.obnezo.videoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.evnonex.ffmpegvideoedit.FfmpegAndroid;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.ColorPicker;
import unnamed.MediaIndexer;
import unnamed.SquareCancelListener;
import unnamed.SquareColorClickListener;
import unnamed.SquareColorListener;
import unnamed.SquareDialogClickListener;
import unnamed.SquareHideClickListener;
import unnamed.SquarePlaybackCompletionListener;
import unnamed.SquareScanListener;
import unnamed.SquareStartClickListener;
import unnamed.SquareVideoTask;

public class VideoSquare extends Activity implements OnCompletionListener,OnPreparedListener{
	/**
	 * Public so classes outside the activity can read it; onCreate resets it to an empty string.
	 */
	public String rotationFilter = "";
	/**
	 * Both dimensions come from the first decoded frame and stay 0 if that read fails.
	 */
	public int videoHeight = 0;
	public int videoWidth = 0;
	private RelativeLayout controlsLayout;
	private int screenWidth;
	private Button cropButton;
	private Button playButton;
	private Button saveButton;
	public FrameLayout frameContainer;
	private RelativeLayout previewLayout;
    /**
     * Initialised when the object is constructed, before onCreate. tempFolder has no trailing
     * slash because "/overlay.png" is appended to it; outputFolder ends with one.
     */
    private String tempFolder = Environment.getExternalStorageDirectory().toString()+"/VideoEditor/VideoSquare/temp";
    private String outputFolder = Environment.getExternalStorageDirectory()+"/VideoEditor/VideoSquare/";
    
	private SquareVideoTask asyncTask;
	public Context context;
	public FfmpegAndroid ffmpeg;
	private String ffmpegPath;
	private int sdkVersion;
	
	private int overlayWidth;
	private Bitmap overlayBitmap;
	
	public String videoRotation;
	private String videoDuration;
	private VideoView videoView;
	/**
	 * Static and shared by every instance; onCreate overwrites it from the intent, with null when
	 * the extra is missing.
	 */
	public static String videoPath = null;

	/**
	 * These accessors only read or write a single field of the given instance.
	 */
	public static VideoView getVideoView(VideoSquare square) {
		return square.videoView;
	}

	public static Button getPlayButton(VideoSquare square) {
		return square.playButton;
	}

	public static void setOverlayWidth(VideoSquare square, int overlayWidth) {
		square.overlayWidth = overlayWidth;
	}

	public static int getOverlayWidth(VideoSquare square) {
		return square.overlayWidth;
	}

	public static int getScreenWidth(VideoSquare square) {
		return square.screenWidth;
	}

	public static void setAsyncTask(VideoSquare square, SquareVideoTask asyncTask) {
		square.asyncTask = asyncTask;
	}

	public static SquareVideoTask getAsyncTask(VideoSquare square) {
		return square.asyncTask;
	}

	public static int getSdkVersion(VideoSquare square) {
		return square.sdkVersion;
	}

	public static String getTempFolder(VideoSquare square) {
		return square.tempFolder;
	}

	public static String getOutputFolder(VideoSquare square) {
		return square.outputFolder;
	}

	public static String getVideoDuration(VideoSquare square) {
		return square.videoDuration;
	}

	public static String getFfmpegPath(VideoSquare square) {
		return square.ffmpegPath;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// setContentView comes after the window feature request, which must precede it.
		setContentView(R.layout.video_square_main);
		
		/*create output and temp folder file */
		
		File outputFile = new File(outputFolder);
		if(!outputFile.exists())outputFile.mkdirs();
		
		File tempFile = new File(tempFolder);
		if(!tempFile.exists())tempFile.mkdirs();
		
		//create overlay for current scenario
		rotationFilter = "";
		try {
			// The copy writes into tempFolder, so the folder must exist first. An IOException is
			// only logged, leaving no default overlay file.
			copyOverlayFromResources();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		/*get the screen size */
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The width in pixels sets both sides of the square; a 1080-pixel-wide screen gives 1080
		// by 1080 for the frame and preview layouts.
		screenWidth = metrics.widthPixels;
		
		context = VideoSquare.this;
		
		ffmpeg = new FfmpegAndroid();
		ffmpegPath= PreferenceManager.getDefaultSharedPreferences(context).getString("ffmpegPath", "");

		sdkVersion = Build.VERSION.SDK_INT;
		videoView = (VideoView)findViewById(R.id.square_source_video);
		cropButton = (Button)findViewById(R.id.crop_button);
		playButton = (Button)findViewById(R.id.play_button);
		frameContainer = (FrameLayout)findViewById(R.id.frameOverlayPreviewLayout);
		saveButton = (Button)findViewById(R.id.save_button);
		controlsLayout = (RelativeLayout)findViewById(R.id.controlsLayout);
		previewLayout = (RelativeLayout)findViewById(R.id.previewLayout);
		
		//change size as per the screen size
		
		frameContainer.getLayoutParams().width = screenWidth;
		frameContainer.getLayoutParams().height = screenWidth;
		
		previewLayout.getLayoutParams().width = screenWidth;
		previewLayout.getLayoutParams().height = screenWidth;
		
		Intent intent = getIntent();
		if(intent != null){
			videoPath = intent.getStringExtra("videoPath");
			
			videoDuration = getIntent().getStringExtra("videoDuration");
		}
		if(videoPath != null)
		{
			videoView.setVideoPath(videoPath);
        	videoView.requestFocus();
        	playButton.setVisibility(View.VISIBLE);	
        	// The thumbnail stays as the view's background until playWithController clears it to
        	// transparent.
        	Bitmap thumb = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        	BitmapDrawable drawable = new BitmapDrawable(getResources(), thumb);

      	    // setBackground exists from Jelly Bean on; older releases use setBackgroundDrawable.
      	    if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                videoView.setBackground(drawable);
      	    }
      	    else {
      	    	videoView.setBackgroundDrawable(drawable);
      	    }
      	    
        	videoView.setOnPreparedListener(this);
        	videoView.setOnCompletionListener(this);	
		}
		
	
			try{
				// This runs even when videoPath is null; setDataSource then throws, the empty
				// catch swallows it, and both dimensions stay 0.
				MediaMetadataRetriever retriever = new MediaMetadataRetriever();
				Bitmap bm;
				try {
					retriever.setDataSource(videoPath);
					bm = retriever.getFrameAtTime();
				} finally {
					// Release sits in finally so the retriever is freed even when setDataSource or
					// getFrameAtTime throws.
					retriever.release();
				}
		     	videoHeight = bm.getHeight();
		    	videoWidth = bm.getWidth();  
				}catch(Exception e)
				{
			
				}
		
		playButton.setOnClickListener(new SquareHideClickListener(this));
		
		cropButton.setOnClickListener(new SquareStartClickListener(this));
		
		saveButton.setOnClickListener(new SquareColorClickListener(this));

		// VideoView keeps a single completion listener, so this registration replaces the one set
		// to the activity above.
		videoView.setOnCompletionListener(new SquarePlaybackCompletionListener(this));
		
	}
	
		 public void openColorPicker(){

			 // The picker opens on green, and the chosen colour goes to SquareColorListener along
			 // with this activity.
			 new ColorPicker(this, Color.GREEN,new SquareColorListener(VideoSquare.this)).showPicker();
			}
		 
	public void captureOverlay(){
		previewLayout.setBackgroundDrawable(null);
	    View rootPreview = controlsLayout.findViewById(R.id.frameOverlayPreviewLayout);
	    // getDrawingCache renders the view's current contents into a bitmap. If it yields null,
	    // compress throws the NullPointerException caught in saveOverlayImage.
	    rootPreview.setDrawingCacheEnabled(true);
	    overlayBitmap = rootPreview.getDrawingCache();
	    saveOverlayImage("overlay", 100, overlayBitmap);
	   }
	
	public boolean saveOverlayImage(String fileName, int fileQuality, Bitmap bitmap ){
		try {  
			    
		    	// The path is fixed at tempFolder/overlay.png, so each capture overwrites the
		    	// texture copied in onCreate.
		    	File mediaFile = new File(tempFolder+"/overlay.png");
		    	FileOutputStream fileOutputStream = new FileOutputStream(mediaFile);	
		    	BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);	
		    	try{
		    		// PNG is lossless, so the quality argument has no effect on the output.
		    		bitmap.compress(Bitmap.CompressFormat.PNG, fileQuality, bos);  
		    		bos.flush();
		    	}
		    	catch(NullPointerException ex)
		    	{
		    		ex.printStackTrace();
		    	}

		    	try{
		    		bos.close();  
		    		fileOutputStream.close();	
		    	}catch(Exception ex){
		    		
		    		ex.printStackTrace();
		    		
		    	}
		    	  	// Asks the media scanner to index the new file; its completion callback goes
		    	  	// to SquareScanListener.
		    	  	MediaScannerConnection.scanFile(this, new String[] { mediaFile.toString() } , null,
		    	  	new SquareScanListener(VideoSquare.this));
		    	  	recycleOverlay();
			   } 		
	      catch (FileNotFoundException e) {
	 		e.printStackTrace();	
	 	  }
	      catch (IOException e) {  
	         e.printStackTrace();	
	        }
		
		// Returns true whenever it returns normally, including after a logged write failure, so
		// the result does not signal success.
		return true;	
	}
	
	private void recycleOverlay(){
		// Only acts after a capture. It drops the bitmap reference, discards the frame container's
		// drawing cache and asks the runtime to collect garbage.
		if (overlayBitmap != null) {

			overlayBitmap = null;
			frameContainer.clearDisappearingChildren();
			frameContainer.destroyDrawingCache();
	  	    System.gc();
	  	  }
	}
	
	private void copyOverlayFromResources() throws IOException{
		
		InputStream inputStream = getResources().openRawResource(R.drawable.frame_texture_1);
      	OutputStream outputStream = new FileOutputStream(tempFolder+"/overlay.png");
        byte[] buffer = new byte[1024];
        int bytesRead;

        try {
          // Copies in 1024-byte chunks until read returns 0 or -1. A 2500-byte resource is written
          // as 1024, 1024 and 452 bytes.
          while((bytesRead = inputStream.read(buffer)) > 0){
            outputStream.write(buffer, 0, bytesRead);
          }
          outputStream.flush();
        } finally {
          // Both streams are closed in finally, so a failed write still releases them.
          outputStream.close();
          inputStream.close();
        }
        
	}
	public static void restartPlayback(VideoSquare instance){
		instance.playWithController();
		
	}
	
	private void playWithController()
	{
		// Setting the path again restarts the clip from the beginning. The transparent background
		// removes the thumbnail so the frames show through.
		MediaController mediaController = new MediaController(context);
		videoView.setMediaController(mediaController);
		videoView.setVideoPath(videoPath); 
		
		videoView.setBackgroundColor(Color.TRANSPARENT);
		videoView.start();
	}
	
	public static void showErrorDialogFor(VideoSquare instance) { 
		instance.showErrorDialog();
	}
	
	private void showErrorDialog()
	{
		// Uses the same result_dialog layout and transparent window as the trim screen, with this
		// activity's own cancel and click listeners.
		final Dialog dialog = new Dialog(context);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.result_dialog);
		dialog.setCancelable(true);
		dialog.setOnCancelListener(new SquareCancelListener(VideoSquare.this));
		
		LinearLayout dialogRootLayout = (LinearLayout)dialog.findViewById(R.id.result_dialog_layout);
		dialog.show();
		
		dialogRootLayout.setOnClickListener(new SquareDialogClickListener(this,dialog));
	}
	
	public void deleteFileOrDirectory(String path)
	{
		
		// For a directory, each direct child is removed from the media store and re-indexed before
		// the directory itself is deleted. File.delete removes a directory only once it is empty.
		File fileOrDir = new File(path);
		if(fileOrDir.exists())
		{
			if (fileOrDir.isDirectory())
			 { 
				
				String[] children = fileOrDir.list();
		            for (int i = 0; i < children.length; i++)
		            {
		            	String child = new File(fileOrDir, children[i]).getAbsolutePath();
		            	removeFromMediaStore(child);
		            	new MediaIndexer().index(this.context, child, sdkVersion);
		            }
		        }
			 
			      fileOrDir.delete();
		}

	}
	
	/**
	 * Looks up the video row whose DATA column equals the path, using a bound argument. A match is
	 * deleted by its id URI; otherwise the file is deleted directly and the path is handed to
	 * MediaIndexer.
	 */
	private void removeFromMediaStore(String videoPath) {
		long videoId = 0;
		String[] projection = new String[] { MediaStore.Video.Media._ID };
		String[] selectionArgs = new String[] { videoPath };
		Uri mediaPath = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		ContentResolver videoContentResolver = getContentResolver();
		Cursor cursor = videoContentResolver.query(mediaPath, projection, MediaStore.Video.Media.DATA + " = ?",
				selectionArgs, null);
		if (cursor.moveToFirst()) {
			int videoIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
			videoId = cursor.getLong(videoIdColumn);
			videoContentResolver.delete(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId), null, null);
		} else {
			new File(videoPath).delete();
			new MediaIndexer().index(context, videoPath, sdkVersion);
		}
		cursor.close();
	}
	
	@Override
	protected void onDestroy() {   
	 super.onDestroy();   
	
	 try{
		 // asyncTask is set only through setAsyncTask, and a running task is cancelled with
		 // interruption.
		 if(asyncTask.getStatus() == AsyncTask.Status.RUNNING){ asyncTask.cancel(true);}
		 }catch(Exception e)
	  	 { e.printStackTrace();}
	
		 // Any failure from stopPlayback is ignored during teardown.
		 try{ videoView.stopPlayback(); } catch(Exception e){ }
	
	}
	public static String getVideoRotation(VideoSquare instance, String path) {
		return instance.extractRotation(path);
	}
	
	/**
	 * Returns the rotation metadata as a string of degrees, such as "90", or null when the file
	 * has no such entry. An exception from setDataSource reaches the caller.
	 */
	private String extractRotation(String path) {
		
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		retriever.setDataSource(path);
		String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
		try {
			retriever.release();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.i("video roatation >>>>>>>>>>>> " , "" + rotation);
		return rotation;
	}
	
	
	  @Override
	    public void onPrepared(MediaPlayer mediaPlayer) {
	        
	    }

	    
	    @Override
	    public void onCompletion(MediaPlayer mediaPlayer) {
	      // Shows the play button again whenever this activity receives the completion callback.
	      playButton.setVisibility(View.VISIBLE);
	    }

	    @Override
	    public void onStop(){
	    	super.onStop();
	    	try{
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
	    		 // suspend releases the player; no matching resume runs here when the activity
	    		 // returns.
	    		 videoView.suspend();
	    		}catch(Exception e)
	    		{
	    			e.printStackTrace();
	    		}
	    }
	    @Override
	    public void onBackPressed(){
	    	super.onBackPressed();
	    	
	    	
	    }
	    @Override
	    protected void onRestart(){
	    	super.onRestart();
	    	// After a stop, the play button is shown so the user starts playback again by hand.
	    	playButton.setVisibility(View.VISIBLE);
	    	
	    }
	    
}
