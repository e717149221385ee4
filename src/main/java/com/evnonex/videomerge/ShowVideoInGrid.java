/*
 * Lets the user pick video clips one at a time, shows a thumbnail for each accepted clip in a
 * grid, and writes a list of the chosen paths in the "file '<path>'" format of ffmpeg's concat
 * demuxer. onCreate prepares the window and the storage folder, shows the tip dialog, reads the
 * "ffmpegPath" preference and hands this activity to the add and merge click listeners. Each
 * picker result goes through onActivityResult, which turns the returned Uri into a file path,
 * checks its extension, and probes it for a frame. Only then are a thumbnail, the path and the
 * clip count added. The static accessors give the listener and task classes read access to this
 * state. writeConcatList has to run before anything reads concatListPath, because that call is
 * what sets it.
 */
package com.evnonex.videomerge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evnonex.ffmpegvideoedit.FfmpegAndroid;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.net.URLDecoder;
import java.util.ArrayList;

import unnamed.AddVideoClickListener;
import unnamed.GridAdapter;
import unnamed.InfoCancelListener;
import unnamed.InfoDismissListener;
import unnamed.MergeClickListener;
import unnamed.MergeTask;
import unnamed.ThumbnailItem;
import unnamed.TipDismissListener;

public class ShowVideoInGrid extends Activity{

	private Button  addVideoButton;
	private Button  mergeVideoButton;
	private GridView  videoGrid;
	private Bitmap thumbnail;
	private File videoDir;
	private String selectedPath=null;
	private String concatListPath;
	private String ffmpegPath;
	/**
	 * Counts accepted clips. In this class it only goes up together with selectedPaths.add, so it
	 * matches selectedPaths.size().
	 */
	private int clipCount=0;
	/**
	 * onActivityResult handles only results that carry this code.
	 */
	private int requestCode = 100;
	private int sdkVersion;
	private InterstitialAd interstitialAd;
	private FfmpegAndroid ffmpeg;
	private Context context;
	public AdRequest adRequest;
	public MergeTask mergeTask;
	GridAdapter adapter;
	/**
	 * thumbnails and selectedPaths are parallel lists, so index i in both refers to the same clip.
	 */
	ArrayList<ThumbnailItem> thumbnails = new ArrayList<ThumbnailItem>();
	ArrayList<String> selectedPaths = new ArrayList<String>();
	
	// accessors used by the listener and task classes
	public static int getSdkVersion(ShowVideoInGrid grid) { return grid.sdkVersion; }
	/**
	 * Set in onCreate, so before that the getter returns null.
	 */
	public static Context getContext(ShowVideoInGrid grid) { return grid.context; }
	public static FfmpegAndroid getFfmpeg(ShowVideoInGrid grid) { return grid.ffmpeg; }
	public static String getSelectedPath(ShowVideoInGrid grid) { return grid.selectedPath; }
	public static String getConcatListPath(ShowVideoInGrid grid) { return grid.concatListPath; }
	public static int getClipCount(ShowVideoInGrid grid) { return grid.clipCount; }
	public static int getRequestCode(ShowVideoInGrid grid) { return grid.requestCode; }
	public static File getVideoDir(ShowVideoInGrid grid) { return grid.videoDir; }
	public static InterstitialAd getInterstitialAd(ShowVideoInGrid grid) { return grid.interstitialAd; }
	public static String getFfmpegPath(ShowVideoInGrid grid) { return grid.ffmpegPath; }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, because Android rejects window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.video_grid_layout);
		// mkdir creates only the last folder, so the external storage root must already exist.
		videoDir = new File(Environment.getExternalStorageDirectory() + "/VideoMerge/");// directory
																						// to
																						// store
																						// video
		if (!videoDir.exists())
			videoDir.mkdir();
		// show tip dialog
		showTipDialog();
		sdkVersion = Build.VERSION.SDK_INT;
		context = this;
		ffmpeg = new FfmpegAndroid();
		// Falls back to an empty string when the preference has never been stored.
		ffmpegPath = PreferenceManager.getDefaultSharedPreferences(this).getString("ffmpegPath", "");
		addVideoButton = (Button) findViewById(R.id.addVideo);
		mergeVideoButton = (Button) findViewById(R.id.mergeVideo);
		videoGrid = (GridView) findViewById(R.id.videoGrid);
		
		addVideoButton.setOnClickListener(new AddVideoClickListener(this));
		mergeVideoButton.setOnClickListener(new MergeClickListener(this));
		//interstitial ad
		try{
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			adRequest = new AdRequest.Builder().build();
		}
		catch (Exception e) {
		}
	}
	
	
	private void showTipDialog() {
		AlertDialog.Builder alert=new AlertDialog.Builder(this);
		alert.setIcon(R.drawable.alert_icon);
		alert.setTitle("*Tip");
		alert.setMessage("Use only camera captured videos" +
				" with same frame size,same frame rates" +
				" and same audio rates.");
		// The dialog can't be cancelled, so it closes only through the Proceed button's listener.
		alert.setCancelable(false);
		alert.setNeutralButton("Proceed", new TipDismissListener(this));
		alert.show();
		
	}

	/** on activity result **/
	@Override
	protected void onActivityResult(int requestcode, int resultcode, Intent data) {
		super.onActivityResult(requestcode, resultcode, data);
		// Results with another request code, or without RESULT_OK, are ignored without any
		// message.
		if (requestcode == requestCode) {
			if (resultcode == Activity.RESULT_OK) {
				if (data != null) {
					Uri selectedUri = data.getData();
					if (selectedUri.toString().endsWith(".mp4") || selectedUri.toString().endsWith(".3gp")||
							selectedUri.toString().endsWith(".MP4") || selectedUri.toString().endsWith(".3GP")) {
						String decodedUri = URLDecoder.decode(selectedUri.toString());
						try{
							String[] arr = decodedUri.split("//");
							String str = arr[1];
							if(str.startsWith("com.android.externalstorage.documents")){
								String[] arr1 = str.split(":");
								selectedPath = Environment.getExternalStorageDirectory()+"/"+arr1[1];
							}else {
								str = str.substring(str.indexOf("/") + 1);
								selectedPath = "/" + str;
							}
								
						}catch (Exception e) {
							// A Uri without "//" makes arr[1] throw. The null path then gets the
							// "Supports only" toast further down.
							selectedPath = null;
						}
					}
					else {
						try {
							// Any other Uri is resolved through the MediaStore DATA column. A
							// failed lookup leaves the path null.
							selectedPath = getPathFromUri(selectedUri);
						} catch (Exception e) {
							selectedPath = null;
						}
					}
					// The extension is checked again on the resolved path, so a MediaStore path
					// that isn't mp4 or 3gp is rejected here.
					if(selectedPath!=null && (selectedPath.endsWith(".mp4") || selectedPath.endsWith(".3gp")||
							selectedPath.endsWith(".MP4") || selectedPath.endsWith(".3GP"))){
							Bitmap bitmap = null;
							try {
								MediaMetadataRetriever retriever = new MediaMetadataRetriever();
								try {
									retriever.setDataSource(selectedPath);
									// getFrameAtTime takes microseconds, so this probes the frame
									// at 1 ms. The finally block releases the retriever even when
									// setDataSource throws.
									bitmap = retriever.getFrameAtTime(1000);
								} finally {
									retriever.release();
								}
							} catch (Exception ex) {
								Toast.makeText(getApplicationContext(), "unsupported media file..",Toast.LENGTH_SHORT).show();
								return;
							}
							// A null frame means the file couldn't be decoded, so nothing is added
							// to either list.
							if(bitmap!=null){
							thumbnail = ThumbnailUtils.createVideoThumbnail(selectedPath, MediaStore.Images.Thumbnails.MICRO_KIND);
							thumbnails.add(new ThumbnailItem(thumbnail));
							// A new adapter is built over the whole thumbnail list each time, so
							// the grid shows every clip picked so far.
							adapter = new GridAdapter(this, R.layout.thumbnail, thumbnails);
							videoGrid.setAdapter(adapter);
							// The path is added right after its thumbnail, which keeps the two
							// lists in step.
							selectedPaths.add(selectedPath);
							clipCount++;
							}
							else Toast.makeText(getApplicationContext(), "unsupported media file..",Toast.LENGTH_SHORT).show();
							
					}
					else Toast.makeText(getApplicationContext(), "Supports only mp4,3gp formats..",Toast.LENGTH_SHORT).show();
				}   
				else Toast.makeText(getApplicationContext(), "unsupported media file",Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Static bridge so that classes outside this one can open the private info dialog.
	 */
	public static void callShowInfoDialog(ShowVideoInGrid grid) {
		grid.showInfoDialog();
	}
	
	/** show info dialog **/
	private void showInfoDialog() {
		Dialog dialog = new Dialog(context);
		// The transparent background lets the info layout's own shape show instead of the default
		// dialog frame.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.video_info_layout);
		dialog.setCancelable(true);
		dialog.setOnCancelListener(new InfoCancelListener(this));
		LinearLayout infoLayout = (LinearLayout) dialog.findViewById(R.id.linear_layout1);
		dialog.show();
		// The click listener gets the dialog itself as well as the activity.
		infoLayout.setOnClickListener(new InfoDismissListener(this, dialog));
	}

	private String getPathFromUri(Uri uri) {
		String[] projection = { MediaStore.Video.Media.DATA };
		// A null cursor or an empty result throws here or on getString. onActivityResult catches
		// that and sets the path to null.
		Cursor cursor = getContentResolver().query(uri, projection, null, null,null);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
		cursor.moveToFirst();
		String filePath =cursor.getString(column_index);
		cursor.close();
		return filePath;
	}

	 /**
	  * Writes the concat list file, a leading blank line then one "file '<path>'" line per clip in
	  * selection order, and stores the list's path in concatListPath. When storage is not readable,
	  * nothing is written and concatListPath keeps its old value; when the writing fails,
	  * concatListPath is null, so no merge runs on a missing or partial list.
	  */
	 public void writeConcatList(Context context,String outName) {
		 try{
			 	if(!isExternalStorageReadable()){}
				else {
				String path = Environment.getExternalStorageDirectory().getAbsolutePath();
				// File collapses the doubled separator, so the list is written to <external
				// storage>/VideoMerge/<outName>, the same folder that onCreate creates.
				File file = new File(path + File.separator + "/VideoMerge/"+outName);
				// Set before writing, so a failure from here on reaches the catch, which clears
				// it.
				concatListPath = file.toString();
				FileOutputStream stream = new FileOutputStream(file);
				OutputStreamWriter writer = new OutputStreamWriter(stream);
				char ch = '\n';
				writer.append(ch);
				for (int i = 0; i < selectedPaths.size(); i++) {
					// single quotes inside a quoted concat entry are written as '\''
					path = "file '" + selectedPaths.get(i).replace("'", "'\\''")+"'";
					// For example, /sdcard/it's.mp4 is written as file '/sdcard/it'\''s.mp4'.
					writer.append(path);
					writer.append(ch);
				}
				// Closing the writer flushes its buffered characters. Without this the list could
				// be left empty or cut short.
				writer.close();
				stream.close();
		 		}
		 }catch (Exception e) {
			e.printStackTrace();
			concatListPath = null;
		}
	 }
	 
	/* Checks if external storage is available to at least read */
    public boolean isExternalStorageReadable() {
    	// Both a mounted and a read-only mounted state count as readable. Every other state, and
    	// any exception, gives false.
    	boolean value = true;
    	try {
    		String state = Environment.getExternalStorageState();
    	    if (Environment.MEDIA_MOUNTED.equals(state))  value = true;
    	    else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
    	    	value = true;
    	    }
    	    else value = false;
    	     
    	    if(value) Log.i("isSdReadable", "External storage card is readable.");
    	}
    	catch (Exception e) {
			e.printStackTrace();
			value = false;
		}
    	return value;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
        	// cancel(true) may interrupt a merge that is still running. If no merge was ever
        	// started, mergeTask is null and the resulting exception is caught and logged.
        	if(mergeTask.getStatus() == AsyncTask.Status.RUNNING) mergeTask.cancel(true);
        } catch (Exception e) {
			e.printStackTrace();
		}
    }

}
