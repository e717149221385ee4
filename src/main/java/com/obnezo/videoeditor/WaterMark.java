/*
 * An activity that previews one video and collects watermark settings: text, colour, typeface,
 * size, opacity, margins, position and an optional image. onCreate reads the video path and
 * duration from the launching intent, creates the watermark folder, resolves a rotation filter,
 * shows a thumbnail, measures the frame size and attaches listener objects to the views. Those
 * listener classes and SaveVideoTask reach the activity's private fields through the static
 * accessors, so all settings live on this one instance. The accessors only return views once
 * findViews has run inside onCreate. drawTextOnBitmap renders the current text settings into a
 * bitmap, saveBitmapAsPng writes a bitmap to a fixed PNG, and startTask hands the paths to
 * SaveVideoTask.
 */
package com.obnezo.videoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore.Video.Thumbnails;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.VideoView;

import com.evnonex.ffmpegvideoedit.FfmpegAndroid;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.ColorChangeListener;
import unnamed.ColorPickClickListener;
import unnamed.ColorPicker;
import unnamed.DialogDismissClickListener;
import unnamed.FontSizeClickListener;
import unnamed.FontStyleClickListener;
import unnamed.OpacitySeekBarListener;
import unnamed.PlayToggleClickListener;
import unnamed.PlaybackToggleClickListener;
import unnamed.RotationFilterResolver;
import unnamed.SaveVideoTask;
import unnamed.TextModeClickListener;
import unnamed.TextModeExitListener;
import unnamed.VideoErrorListener;
import unnamed.WaterMarkApplyClickListener;
import unnamed.WaterMarkCancelListener;
import unnamed.WaterMarkPositionClickListener;
import unnamed.WaterMarkResetClickListener;
import unnamed.WatermarkTextWatcher;

public class WaterMark extends Activity implements OnCompletionListener{

	
	private VideoView videoView;
	private Button applyButton,playButton,startButton,fontButton,colorButton,positionButton,sizeButton,alphaButton,imageButton;
	private MediaController mediaController;
	private EditText textInput,bottomMarginInput,leftMarginInput,rightMarginInput,topMarginInput;
	/**
	 * Static, so every instance shares it; onCompletion reloads the preview from it, and it is
	 * null when the intent carries no "videoPath" extra.
	 */
	public static String videoPath = null;
	private Context context;
	private TableLayout colorTable, fontTable,settingsTable;
	private SeekBar opacitySeekBar;
	/**
	 * textSize and alpha are read by drawTextOnBitmap; alpha values of 30 or less are drawn at 30.
	 * positionMode is only stored and read through the static accessors.
	 */
	private int positionMode = 0, textSize = 10, alpha = 100;
	private String  gravity = "center",watermarkImagePath, videoDuration;
	/**
	 * Opaque ARGB default, read by drawTextOnBitmap and returned by openColorPicker.
	 */
	public int textColor = 0xfff7fafa;
	private Typeface typeface;
	private FfmpegAndroid ffmpeg;
	private String ffmpegPath;
	public String rotationFilter = "";
	/**
	 * Stays null until startTask runs; onDestroy reads its status inside a try, so a null task
	 * ends in the catch block.
	 */
	SaveVideoTask watermarkTask;
	public int sdkVersion;
	public String textColorHex;
	/**
	 * Built once, when the instance is constructed, from the external storage root; onCreate
	 * creates the folder if it is absent.
	 */
	private String watermarkDir = Environment.getExternalStorageDirectory()+ "/VideoEditor/Watermark/";
	private String fontStyleName=null;
	int videoHeight;
	public int videoWidth;

		// Static accessors used by the listeners and the save task
		public static Button getStartButton(WaterMark activity) {
			return activity.startButton;
		}

		public static EditText getTextInput(WaterMark activity) {
			return activity.textInput;
		}

		public static EditText getLeftMarginInput(WaterMark activity) {
			return activity.leftMarginInput;
		}

		public static EditText getTopMarginInput(WaterMark activity) {
			return activity.topMarginInput;
		}

		public static EditText getBottomMarginInput(WaterMark activity) {
			return activity.bottomMarginInput;
		}

		public static EditText getRightMarginInput(WaterMark activity) {
			return activity.rightMarginInput;
		}

		public static VideoView getVideoView(WaterMark activity) {
			return activity.videoView;
		}

		public static MediaController getMediaController(WaterMark activity) {
			return activity.mediaController;
		}

		public static TableLayout getColorTable(WaterMark activity) {
			return activity.colorTable;
		}

		public static TableLayout getFontTable(WaterMark activity) {
			return activity.fontTable;
		}

		public static TableLayout getSettingsTable(WaterMark activity) {
			return activity.settingsTable;
		}

		/**
		 * The setters only store values; applyTextSizeTo is what resizes the visible text fields.
		 */
		public static void setTextSize(WaterMark activity, int i) {
			activity.textSize = i;
		}

		public static void setPositionMode(WaterMark activity, int i) {
			activity.positionMode = i;
		}

		public static void setAlpha(WaterMark activity, int i) {
			activity.alpha = i;
		}

		public static int getTextSize(WaterMark activity) {
			return activity.textSize;
		}

		public static int getPositionMode(WaterMark activity) {
			return activity.positionMode;
		}

		public static void setWatermarkImagePath(WaterMark activity, String watermarkImagePath) {
			activity.watermarkImagePath = watermarkImagePath;
		}

		public static void setGravity(WaterMark activity, String s) {
			activity.gravity = s;
		}

		public static String getVideoDuration(WaterMark activity) {
			return activity.videoDuration;
		}

		public static String getWatermarkImagePath(WaterMark activity) {
			return activity.watermarkImagePath;
		}

		public static String getGravity(WaterMark activity) {
			return activity.gravity;
		}

		public static void setTypeface(WaterMark activity, Typeface typeface) {
			activity.typeface = typeface;
		}

		public static Typeface getTypeface(WaterMark activity) {
			return activity.typeface;
		}

		public static FfmpegAndroid getFfmpeg(WaterMark activity) {
			return activity.ffmpeg;
		}

		public static Context getContext(WaterMark activity) {
			return activity.context;
		}

		public static String getWatermarkDir(WaterMark activity) {
			return activity.watermarkDir;
		}

		public static String getFfmpegPath(WaterMark activity) {
			return activity.ffmpegPath;
		}

		public static void setFontStyleName(WaterMark activity, String fontStyleName) {
			activity.fontStyleName = fontStyleName;
		}
	

	   @Override
       protected void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      // A window feature must be requested before setContentView, so this order is required.
	      requestWindowFeature(Window.FEATURE_NO_TITLE);
	      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	      sdkVersion = Build.VERSION.SDK_INT;
	      setContentView(R.layout.addwatermark);
	      // Must run before any use of videoView, the buttons or the seek bar below, because it
	      // fills those fields.
	      findViews();
	      videoPath = getIntent().getStringExtra("videoPath");
	      videoDuration = getIntent().getStringExtra("videoDuration");
	      
		   File dir = new File(watermarkDir);
		   if (!dir.exists()) {
			   dir.mkdirs();
		   }
	       context= this;
	       ffmpeg = new FfmpegAndroid();
	       // Falls back to "" when no ffmpeg path has been stored in the default preferences.
	       ffmpegPath = PreferenceManager.getDefaultSharedPreferences(this).getString("ffmpegPath", "");
	       
	       // rotationFilter stays "" when no videoPath was passed in.
	       if(videoPath != null){
	       rotationFilter= new RotationFilterResolver().resolve(context, ffmpeg, ffmpegPath, videoPath, sdkVersion);}

	           // The thumbnail becomes the VideoView background, so a frame shows before playback
	           // starts.
	           Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(videoPath,Thumbnails.MINI_KIND);
	       	BitmapDrawable background = new BitmapDrawable(getResources(),bmThumbnail );
	       	if(sdkVersion >= Build.VERSION_CODES.JELLY_BEAN)
	       		videoView.setBackground(background);
	       	else
	       		videoView.setBackgroundDrawable(background);
	       	
	       	// The frame at 1000 microseconds gives the video's pixel size. Any failure, including
	       	// a missing frame that makes bmp null, falls back to 345 by 250.
	       	MediaMetadataRetriever retriever = new MediaMetadataRetriever();
	       		try{
	       				retriever.setDataSource(videoPath);
	       				Bitmap bmp = retriever.getFrameAtTime(1000);
	       				videoWidth = bmp.getWidth();
	       				videoHeight = bmp.getHeight();
	       		}catch(Exception e){
	       			videoWidth = 345;
	       			videoHeight = 250;
	       		}
	       		// Release runs whether or not the frame read succeeded; a failure here is only
	       		// printed.
	       		try {
	       			retriever.release();
	       		} catch (IOException e) {
	       			e.printStackTrace();
	       		}
	       // The controller is anchored to videoView and drives its playback.
	       mediaController = new MediaController(this);
           mediaController.setAnchorView(videoView);
           mediaController.setMediaPlayer(videoView);
           startButton.setVisibility(View.VISIBLE);
           // Every listener receives this activity and works through its accessors and public
           // methods.
           playButton.setOnClickListener(new WaterMarkApplyClickListener(this));
           videoView.setOnClickListener(new PlayToggleClickListener(this));
            
         videoView.setOnErrorListener(new VideoErrorListener(this));
            startButton.setOnClickListener(new PlaybackToggleClickListener(this)); 
            sizeButton.setOnClickListener(new FontSizeClickListener(this));
            alphaButton.setOnClickListener(new ColorPickClickListener(this));
            positionButton.setOnClickListener(new FontStyleClickListener(this));
            applyButton.setOnClickListener(new TextModeClickListener(this));
            fontButton.setOnClickListener(new TextModeExitListener(this));
            colorButton.setOnClickListener(new WaterMarkResetClickListener(this));
            imageButton.setOnClickListener(new WaterMarkPositionClickListener(this));
            textInput.addTextChangedListener(new WatermarkTextWatcher(this));
            opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));
	   }


		/**
		 * Binds the layout views to fields and sets the seek bar's starting state; the completion
		 * callback is attached here, so onCompletion fires for this VideoView.
		 */
		public void findViews(){
		   applyButton = (Button)findViewById(R.id.applyButton);
		   playButton = (Button)findViewById(R.id.playButton);
		   startButton = (Button)findViewById(R.id.startButton);
	       videoView = (VideoView)findViewById(R.id.videoView);
	       videoView.setOnCompletionListener(this);
	       colorTable = (TableLayout)findViewById(R.id.colorTable1);
	       fontTable = (TableLayout)findViewById(R.id.fontTable2);
	       fontButton = (Button)findViewById(R.id.fontButton);
	       colorButton = (Button)findViewById(R.id.colorButton);
	       positionButton = (Button)findViewById(R.id.positionButton);
	       alphaButton = (Button)findViewById(R.id.alphaButton);
	       sizeButton = (Button)findViewById(R.id.sizeButton);
	       textInput = (EditText)findViewById(R.id.textInput);
	       // The margin fields map to fixed ids: editText4 bottom, editText5 left, editText3
	       // right, editText2 top.
	       bottomMarginInput = (EditText)findViewById(R.id.editText4);
	       leftMarginInput = (EditText)findViewById(R.id.editText5);
	       rightMarginInput = (EditText)findViewById(R.id.editText3);
	       topMarginInput = (EditText)findViewById(R.id.editText2);
	       opacitySeekBar = (SeekBar)findViewById(R.id.opacitySeekBar);
	       // Progress is set before the maximum. With the default maximum of 100, 30 is already in
	       // range and stays 30 after setMax(255); 30 matches the alpha floor in drawTextOnBitmap.
	       opacitySeekBar.setProgress(30);
	       opacitySeekBar.setMax(255);
	       settingsTable = (TableLayout)findViewById(R.id.settingsTable);
	       imageButton = (Button)findViewById(R.id.imageButton);
		}

		public static int pickColor(WaterMark activity){
			return activity.openColorPicker();
		}

		/**
		 * The picker opens with green, not with textColor. The method returns textColor as it
		 * stands when showPicker returns.
		 */
		private int openColorPicker()    {
	   		
	        new ColorPicker(this,Color.GREEN, 
	                new ColorChangeListener(this)).showPicker();
			
			return textColor;
	   	}	
		
		public static void applyTextSizeTo(WaterMark activity, int i) {
			activity.applyTextSize(i);
			
		}

		/**
		 * TextView.setTextSize(float) takes scaled sp units, so i scales with the user's font
		 * setting. It applies to the text field and all four margin fields.
		 */
		private void applyTextSize(int i){
			textInput.setTextSize(i);
			bottomMarginInput.setTextSize(i);
			leftMarginInput.setTextSize(i);
			topMarginInput.setTextSize(i);
			rightMarginInput.setTextSize(i);	
		}
		
		/**
		 * Copies one text into the four margin fields only; textInput is left unchanged.
		 */
		public void setAllTexts(Editable text) {
	        bottomMarginInput.setText(text);
	        rightMarginInput.setText(text);
	        topMarginInput.setText(text);
	        leftMarginInput.setText(text);		
		}

		/**
		 * This writes the PNG to one fixed file in external storage, replacing any earlier copy.
		 * Errors are printed and not rethrown; when the PNG can't be written, null is returned.
		 */
		public String saveBitmapAsPng(Bitmap bitmap) {
            // The same file in the storage root is used on every call.
            File imageFile = new File(Environment.getExternalStorageDirectory(), "watermarkimage.png");
             try {
                 // An existing file is deleted and recreated. Errors here are only printed,
                 // because opening the FileOutputStream below creates or truncates the file
                 // anyway.
                 if (!imageFile.exists()) { 
                  imageFile.createNewFile();}
                 else
                 {imageFile.delete();
                 imageFile.createNewFile();}
                 
             } catch (IOException e) {
                 e.printStackTrace();
             }
             ByteArrayOutputStream bytes = new ByteArrayOutputStream();
             // PNG is lossless, so the quality value 100 has no effect on the output.
             bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
             byte[] byteArray = bytes.toByteArray();
             FileOutputStream fo = null;
             try {fo = new FileOutputStream(imageFile);
                     fo.write(byteArray);
                     fo.flush();
                     bytes.flush();
                     fo.close();
                     bytes.close();
                 } catch (FileNotFoundException e) {
                     e.printStackTrace();
                     return null;
                 } catch (IOException e) {
                     e.printStackTrace();
                     try {
                         fo.close();
                     } catch (IOException c) {
                         c.printStackTrace();
                     }
                     return null;
                 }
			return imageFile.getAbsolutePath();
			
		}


		@Override
		public void onCompletion(MediaPlayer player) {
			videoView.setVideoPath(videoPath);
			startButton.setVisibility(View.VISIBLE);
		}

		/**
		 * SaveVideoTask receives the video path, the watermark image path and the position in this
		 * order as its params array.
		 */
		public void startTask(String pathToVideo, String pathToWatermark, String position) {
			watermarkTask = new SaveVideoTask(this);
            // The parameter order must match what SaveVideoTask reads. Keeping the task in a field
            // lets onDestroy cancel it.
            watermarkTask.execute(new String[]{ pathToVideo,pathToWatermark,position});
			
		}
	   
		public static void showPopupDialog(WaterMark activity){
			activity.createPopupDialog();
		}

		private void createPopupDialog() {
			// Built on the stored context, which onCreate sets to this activity.
			Dialog dialog = new Dialog(context);
			// The window is transparent, so only the layout's own background shows.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setContentView(R.layout.bottomsheetdialog);
			dialog.setCancelable(true);
			// Back presses and outside touches cancel the dialog, which triggers
			// WaterMarkCancelListener.
			dialog.setOnCancelListener(new WaterMarkCancelListener(this));
			LinearLayout dialogLayout = (LinearLayout) dialog.findViewById(R.id.assetsLayout);
			// The layout is looked up after setContentView; clicks on it go to
			// DialogDismissClickListener, which is given the dialog.
			dialog.show();
			dialogLayout.setOnClickListener(new DialogDismissClickListener(this,dialog));
		}
		
		/**
		 * The resource image only supplies size and config, because the canvas is cleared to
		 * transparent before the text is drawn. Size is textSize divided by inImageScaleFactor,
		 * halved again on 7-inch layouts: textSize 10 with factor 0.5 gives 20 px, or 10 px on a
		 * 7-inch screen.
		 */
		public Bitmap drawTextOnBitmap(Context gContext,
				int gResId,
                float inImageScaleFactor,
				String gText) {

                  Resources resources = gContext.getResources();

                  Bitmap bitmap = BitmapFactory.decodeResource(resources, gResId);

                  // Some decoded formats report no config, so ARGB_8888 is used to keep an alpha
                  // channel for the transparent background.
                  Bitmap.Config bitmapConfig =
                  bitmap.getConfig();
                  // set default bitmap config if none
                  if(bitmapConfig == null) {
                  bitmapConfig = Bitmap.Config.ARGB_8888; }
                  // resource bitmaps are imutable,
                  // so we need to convert it to mutable one
                  bitmap = bitmap.copy(bitmapConfig, true);

                  Canvas canvas = new Canvas(bitmap);
                  /* New Antialised Paint */
                  canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                  Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
                  paintText.setColor(textColor);
                  // text size in pixels
                  if(getResources().getBoolean(R.bool.is7inch))
                      paintText.setTextSize(this.textSize/(2*inImageScaleFactor));
                  else
            	  paintText.setTextSize(this.textSize/inImageScaleFactor);
                  paintText.setTypeface(typeface);
                  if (alpha <= 30)
                       paintText.setAlpha(30);
                    else
                       paintText.setAlpha(alpha);
                   
                  // Centering uses the measured text bounds. For a 200 by 100 bitmap and 80 by 20
                  // bounds, x = 60 and the baseline y = 60.
                  Rect bounds = new Rect();
                  paintText.getTextBounds(gText, 0, gText.length(), bounds);
                  int x = (bitmap.getWidth() - bounds.width())/2;
                  int y = (bitmap.getHeight() + bounds.height())/2;

                  // draw text to the Canvas center
                  canvas.drawText(gText, x, y, paintText);

                  return bitmap;
          }


	@Override
	public void onStop() {
		super.onStop();
		// Exceptions from stopping playback are printed and ignored, so stopping never fails.
		try{videoView.stopPlayback();}catch(Exception e){e.printStackTrace();}
		
	}
	@Override
    protected void onPause() {
        super.onPause();
        // suspend releases the player while paused; errors are only printed.
        try{videoView.suspend();}catch(Exception e){e.printStackTrace();}
    }
	@Override
	protected void onRestart() {
		super.onRestart();
		// On return from the stopped state the start button is shown again, since playback was
		// stopped in onStop.
		startButton.setVisibility(View.VISIBLE);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			videoView.stopPlayback();
			// cancel(true) interrupts the background thread only while the task is still running.
			if (watermarkTask.getStatus() == AsyncTask.Status.RUNNING) {
				watermarkTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
