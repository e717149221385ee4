/*
 * Drives a menu screen with three buttons: opening a video grid, picking a video to edit and
 * picking an audio file to edit. A navigating flag blocks repeated taps, and a runnable posted one
 * second after each tap gets this instance through setNavigating. Picker results come back to
 * onActivityResult, which turns the returned URI into a file path and checks its extension. A
 * video is then checked by extracting a frame before EditScreen opens. An audio file is checked by
 * preparing a MediaPlayer before AudioEditor opens with the "audioPath" extra.
 */
package com.evnonex.category;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.obnezo.videoeditor.EditScreen;
import com.obnezo.videoeditor.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.evnonex.videomerge.ShowVideoInGrid;

import java.io.IOException;
import java.net.URLDecoder;

import unnamed.PickAudioRunnable;
import unnamed.PickVideoRunnable;
import unnamed.ShowVideoGridRunnable;
import unnamed.UriPathResolver;

public class EditCategory extends Activity implements OnClickListener {
	/**
	 * The two request codes, 100 for video and 200 for audio, are how onActivityResult tells the
	 * picker results apart.
	 */
	private static final int GALLERY_VIDEO_REQUEST_CODE=100;
	private int sdkVersion;
	/**
	 * Set true on any accepted tap, so a second tap in the same second is ignored whichever button
	 * it hits.
	 */
	private boolean navigating=false;
	private static int audioRequestCode=200;
	private InterstitialAd interstitialAd;

	// used by the delayed runnables to re-enable navigation
	public static void setNavigating(EditCategory category, boolean navigating)
	{
		category.navigating=navigating;
	}

	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_category);
		sdkVersion=Build.VERSION.SDK_INT;
		Button merge=(Button)findViewById(R.id.btnMerger); 	
		Button audio=(Button)findViewById(R.id.btnAudio);
		Button video=(Button)findViewById(R.id.btnEditor);
		merge.setOnClickListener(this);
		audio.setOnClickListener(this);
		video.setOnClickListener(this);
		try
		{
		// Ad loading sits in a try whose catch is empty; if setup throws, interstitialAd may stay
		// null, and onBackPressed's own catch absorbs that.
		AdView adView = (AdView)findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    interstitialAd= new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		AdRequest interstialAdRequest=new AdRequest.Builder().build();
		interstitialAd.loadAd(interstialAdRequest);
	    }catch(Exception e){}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.btnMerger:
			if(!navigating)
			{
				// The flag is set before the delayed runnable is posted and the next screen
				// starts, so taps that arrive during the transition see it true.
				navigating=true;
				v.postDelayed(new ShowVideoGridRunnable(this), 1000);
			    Intent mergeActivity=new Intent(getApplicationContext(),ShowVideoInGrid.class);
			    startActivity(mergeActivity);
			}
			break;
		case R.id.btnEditor:
			if(!navigating)
			{
				navigating=true;
			    v.postDelayed(new PickVideoRunnable(this), 1000);
			    launchVideoPicker();
			}
			break;
		    case R.id.btnAudio:	
		    if(!navigating)
		    {
		    	navigating=true;
		    	v.postDelayed(new PickAudioRunnable(this), 1000);
		    	// Below KitKat, GET_CONTENT is used, with the local-only extra added from
		    	// Honeycomb on; from KitKat, OPEN_DOCUMENT is used with the openable category.
		    	if(sdkVersion<Build.VERSION_CODES.KITKAT)
		    	{
		    		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
	                intent.setType("audio/*");
	                if(sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
	                    intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
	                }
	               startActivityForResult(intent, audioRequestCode);
		    	}
		    	else
		    	{
		    		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		    		intent.addCategory(Intent.CATEGORY_OPENABLE);
		    		intent.setType("audio/*");
		    		intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
		    		startActivityForResult(intent, audioRequestCode);
		    	}
		    }
		}
	}
	
	/**
	 * show the pick video dialog to user
	 */
	private void launchVideoPicker()
	{
		// The result returns to onActivityResult under GALLERY_VIDEO_REQUEST_CODE, where the URI
		// is turned into a file path.
		Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI); 
		intent.setType("video/*");
		if(sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
			intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
		}
		startActivityForResult(intent,GALLERY_VIDEO_REQUEST_CODE);
	}
	
	@Override 
	protected void onActivityResult(int requestCode, int resultCode,final Intent data) { 
		super.onActivityResult(requestCode, resultCode, data); 
		String videoPath = null; 
		if(requestCode==GALLERY_VIDEO_REQUEST_CODE&&resultCode==RESULT_OK)
		{
			if(data!=null)
			{
				Uri selectedVideo=data.getData();
				// When the URI string already ends in a video extension, the path is cut out of
				// the string; otherwise it comes from the content resolver.
				if(selectedVideo.toString().endsWith(".mp4")
						||selectedVideo.toString().endsWith(".avi")||selectedVideo.toString().endsWith(".3gp")
						||selectedVideo.toString().endsWith(".mkv")||selectedVideo.toString().endsWith(".MP4")||
						selectedVideo.toString().endsWith(".AVI")||selectedVideo.toString().endsWith(".3GP")
						||selectedVideo.toString().endsWith(".MKV"))
				{
					String path =selectedVideo.toString();
					path=URLDecoder.decode(path);
					try
					{
						String[]x=path.split("//");
						String second=x[1];
						if(second.startsWith("com.android.externalstorage.documents"))
						{
							String[]y=second.split(":");
							videoPath=Environment.getExternalStorageDirectory()+"/"+y[1];
						}
						else
						{			
							String real_path=second.substring(second.indexOf("/")+1);
							videoPath="/"+real_path;
						}
					}catch(Exception e){}
				}
				else
				{
					try
					{
						// A failed lookup leaves videoPath null, which the check below reports as
						// an unsupported format.
						videoPath=getPathFromUri(selectedVideo);
					}catch(Exception e){}
				}
				// The resolved path must end in one of the same eight extensions, which are
				// matched case by case and not case-insensitively.
				if(videoPath!=null&&(videoPath.endsWith(".mp4") ||
						videoPath.endsWith(".avi")||videoPath.endsWith(".3gp")||
						videoPath.endsWith(".mkv")||videoPath.endsWith(".MP4")||videoPath.endsWith(".AVI")||videoPath.endsWith(".3GP")
						||videoPath.endsWith(".MKV")))
				{
					Bitmap preview;
			    	try
			    	{
			    		MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
			    		try {
			    			mediaMetadataRetriever.setDataSource(videoPath);
			    			// The time is in microseconds, so this asks for the frame near 1 ms; a
			    			// null frame or any exception means the file can't be decoded, and the
			    			// editor is not opened.
			    			preview=mediaMetadataRetriever.getFrameAtTime(1000);
			    		} finally {
			    			mediaMetadataRetriever.release();
			    		}
			    	}catch(Exception e)
			    	{
			    		Toast.makeText(getApplicationContext(), "unsupported media file..", Toast.LENGTH_SHORT).show();
			    		return;
			    	}
			    	if(preview!=null)
			    	{
			    		Intent intent=new Intent(this,EditScreen.class);
			    		intent.putExtra("videoPath", videoPath);
			    		startActivity(intent);
			    	}
			    	else
			    	Toast.makeText(getApplicationContext(), "unsupported media file..", Toast.LENGTH_SHORT).show();	    		
				}
				else
					Toast.makeText(getApplicationContext(), "Supports only mp4,3gp,mkv and avi formats..", Toast.LENGTH_SHORT).show();
			}	
			else
				Toast.makeText(getApplicationContext(), "unsupported media file", Toast.LENGTH_SHORT).show();
		}
		else if(requestCode==audioRequestCode&&resultCode==RESULT_OK)
		{
			if(data!=null)
			{
			    String path=null;
				try
				{
			    Uri selectedAudio=data.getData();
			    // From KitKat, a URI whose string ends in a known audio extension is parsed as
			    // text, and any other URI is given to UriPathResolver.
			    if(sdkVersion>=Build.VERSION_CODES.KITKAT)
			    {
			    	if(selectedAudio.toString().endsWith("mp3")||
			    			selectedAudio.toString().endsWith(".m4a")||selectedAudio.toString().endsWith(".aac")
			    			||selectedAudio.toString().endsWith(".wav")
			    			||selectedAudio.toString().endsWith(".MP3")||
			    			selectedAudio.toString().endsWith(".M4A")||selectedAudio.toString().endsWith(".AAC")
			    			||selectedAudio.toString().endsWith(".WAV"))
			    	{
			    		String temp=URLDecoder.decode(selectedAudio.toString());
			    		// A URI with this provider prefix has the prefix replaced by "/", which
			    		// leaves the rest of the string as an absolute path.
			    		if(temp.startsWith("content://eu.lequem.lollipopfileexplorer.documents/document//"))
			    	    {
			    			temp=temp.replace("content://eu.lequem.lollipopfileexplorer.documents/document//", "/");
			    	    	path=temp;
			    	    }
			    	    else
			    	    {
							try
							{
					    		String[]x=temp.split("//");
					    		String second=x[1]; 
					    		if(second.startsWith("com.android.externalstorage.documents"))
					    		{
					    			String[]y=second.split(":");
					    			path=Environment.getExternalStorageDirectory()+"/"+y[1];
			                    }
			                    else
			                    {			
			    			          String real_path=second.substring(second.indexOf("/")+1);
			    			          path="/"+real_path;
			    		        }
			    		     }catch(Exception e){}
			    		}
			    	}
			    	else
			    	{
			    		path=new UriPathResolver().resolve(getApplicationContext(), data, selectedAudio);
			    	}
			    	// A path that can't be resolved and a path with the wrong extension get
			    	// different messages.
			    	if(path!=null)
					{
			    		if(path.endsWith(".mp3")||
			    			path.endsWith(".m4a")||path.endsWith(".aac")
			    			||path.endsWith(".wav")
			    			||path.endsWith(".MP3")||
			    			path.endsWith(".M4A")||path.endsWith(".AAC")
			    			||path.endsWith(".WAV"))
			    		openAudioEditor(path);
			    		else
							Toast.makeText(getApplicationContext(), "Audio format not supported,supports only MP3,M4A,AAC,WAV files", Toast.LENGTH_SHORT).show();
					}
					else
						Toast.makeText(getApplicationContext(), "unsupported media file", Toast.LENGTH_SHORT).show();
			    }
			    else
			    {
			    	// Below KitKat, media-store URIs are resolved through a query. Other content
			    	// or file URIs are parsed only if they end in a known extension, and all
			    	// others leave path null.
			    	if(selectedAudio.toString().startsWith("content")||selectedAudio.toString().startsWith("file"))
			    	{
			    	    if(selectedAudio.toString().startsWith("content://media"))
			    	    {
			    	       	path=getPathFromMediaUri(selectedAudio);
				    	}
			    	    else if(selectedAudio.toString().endsWith("mp3")||
				    			selectedAudio.toString().endsWith(".m4a")||selectedAudio.toString().endsWith(".aac")
				    			||selectedAudio.toString().endsWith(".wav")
				    			||selectedAudio.toString().endsWith(".MP3")||
				    			selectedAudio.toString().endsWith(".M4A")||selectedAudio.toString().endsWith(".AAC")
				    			||selectedAudio.toString().endsWith(".WAV"))
				    	{
				    		String temp=URLDecoder.decode(selectedAudio.toString());
				    		if(temp.startsWith("content://eu.lequem.lollipopfileexplorer.documents/document//"))
				    	    {
				    			temp=temp.replace("content://eu.lequem.lollipopfileexplorer.documents/document//", "/");
				    	    	path=temp;
				    	    }
				    	    else
				    	    {
				    		try
				    		{
				    		String[]x=temp.split("//");
				    		String second=x[1]; 
                            
		                    if(second.startsWith("com.android.externalstorage.documents"))
		                    {
		                    	String[]y=second.split(":");
		                    	path=Environment.getExternalStorageDirectory()+"/"+y[1];
		                    }
		                    else
		                    {			
		    			       String real_path=second.substring(second.indexOf("/")+1);
		    			      path="/"+real_path;
		    		       }
				    		}catch(Exception e){}
				    	    }
				    	}	
				    }
					if(path!=null)
					{
			    		if(path.endsWith(".mp3")||
				    			path.endsWith(".m4a")||path.endsWith(".aac")
				    			||path.endsWith(".wav")
				    			||path.endsWith(".MP3")||
				    			path.endsWith(".M4A")||path.endsWith(".AAC")
				    			||path.endsWith(".WAV"))
			    		openAudioEditor(path);
			    		else
							Toast.makeText(getApplicationContext(), "Audio format not supported,supports only MP3,M4A,AAC,WAV files", Toast.LENGTH_SHORT).show();
					}
					else
						Toast.makeText(getApplicationContext(), "unsupported media file", Toast.LENGTH_SHORT).show();
				}
				}
			    catch(Exception e)
			    {
					// Any exception while handling the audio result, such as a null URI from
					// getData, ends here with a single message.
					Toast.makeText(getApplicationContext(),"Invalid media file..", Toast.LENGTH_SHORT).show();
				}
			}
		} 
	}
	/**
	 * Returns the DATA column of the first row, or null when the query returns null, the cursor is
	 * empty or the column is missing, because each of those throws inside the try.
	 */
	private String getPathFromUri(Uri uri)
	{
		String result=null;
		Cursor cursor=null;
		try
		{
		String[]projection={MediaStore.MediaColumns.DATA};
		cursor=getContentResolver().query(uri, projection, null, null, null);
		cursor.moveToFirst();
		int column_id=cursor.getColumnIndex(projection[0]);
		result=cursor.getString(column_id);
		cursor.close();
		}catch(Exception e){result=null;if(cursor!=null)cursor.close();}
		return result;    	
	}
	/**
	 * The activity is finished first and the interstitial is shown afterwards, and only if it has
	 * finished loading.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		try
		{
			if(interstitialAd.isLoaded())
			{
				interstitialAd.show();
			}
		}catch(Exception e){}
	}
	
	/***
	 * Opening Audio Editor
	 */
	private void openAudioEditor(String audioPath)
	{
		// The test player is released on both success and failure; the activity starts only if
		// preparing the path succeeded.
		boolean open=true;
		MediaPlayer mediaPlayer=new MediaPlayer();
		try
		{
			mediaPlayer.setDataSource(audioPath);
			mediaPlayer.prepare();
		}catch(Exception e){e.printStackTrace();Toast.makeText(getApplicationContext(), "unsupported audio file", Toast.LENGTH_SHORT).show();open=false;}
		mediaPlayer.release();
		if(open)
		{
			Intent intent=new Intent(this,AudioEditor.class);
			intent.putExtra("audioPath", audioPath);
			startActivity(intent);
		}
	}

    /**
     * Works like getPathFromUri, but first opens and closes a stream on the URI. An IOException
     * there is logged and ignored, while a missing DATA column makes getColumnIndexOrThrow throw,
     * so null is returned.
     */
    private String getPathFromMediaUri(Uri source)
    {
	    String result=null;
	    Cursor cursor=null;
    	try
    	{
    		String[]projection={MediaStore.MediaColumns.DATA};
    		cursor=getContentResolver().query(source, projection, null, null, null);
    		try {
				// A null stream from openInputStream throws NullPointerException, which skips the
				// column read and goes to the outer catch.
				getContentResolver().openInputStream(source).close();
			} catch (IOException e) {
				e.printStackTrace();
			}
    		int column_index=cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
    		cursor.moveToFirst();
    		result=cursor.getString(column_index);
    		cursor.close();
    	}catch(Exception e){result=null;if(cursor!=null)cursor.close();}
		return result;   		
    }
}
