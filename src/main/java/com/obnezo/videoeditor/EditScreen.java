/*
 * Hosts the main editing screen: it plays the video whose path arrives in the launching intent and
 * offers an eleven-item tool grid that starts child activities, background render tasks or choice
 * dialogs for that video. Results come back through onActivityResult, which replaces videoPath and
 * reloads the player, so videoPath is the state every tool, dialog and callback shares. A tap sets
 * busy, and further grid taps are ignored while it stays true. For adding audio, the file picker's
 * Uri is turned into a file path and checked before AddAudio is started.
 */
package com.obnezo.videoeditor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.MediaStore.Video.Thumbnails;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evnonex.ffmpegvideoedit.FfmpegAndroid;

import java.io.IOException;
import java.net.URLDecoder;

import unnamed.DismissDialogListener;
import unnamed.DurationChoiceListener;
import unnamed.DurationWarningOkListener;
import unnamed.FormatCancelListener;
import unnamed.FormatChoiceListener;
import unnamed.FormatConfirmListener;
import unnamed.IconGridAdapter;
import unnamed.NoOpDialogListener;
import unnamed.OptionsClickListener;
import unnamed.PlayVideoListener;
import unnamed.RenderVideoTask;
import unnamed.ResetStateRunnable;
import unnamed.RotationCancelListener;
import unnamed.RotationChoiceListener;
import unnamed.RotationConfirmListener;
import unnamed.SaveDialogCancelListener;
import unnamed.SaveDialogClickListener;
import unnamed.ShareClickListener;
import unnamed.ShortDurationListener;
import unnamed.SpeedApplyListener;
import unnamed.SpeedCancelListener;
import unnamed.SpeedSeekBarListener;
import unnamed.StartRenderListener;
import unnamed.UriPathResolver;
import unnamed.VideoSpeedTask;

public class EditScreen extends Activity implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Length of the loaded clip in whole seconds, refreshed by onPrepared each time a new path is
	 * prepared.
	 */
	public int duration;
	public VideoView videoView;
	GridView menuGrid;
	/**
	 * Request codes for startActivityForResult, matched again in onActivityResult. AUDIO is the
	 * result of the AddAudio activity, while audioRequestCode (800) is the system audio picker
	 * that runs before it.
	 */
	private static final int TRIM = 100;
	private static final int AUDIO = 200;
	private static final int SQUARE = 400;
	private static final int WATERMARK = 500;
	private static final int EFFECTS = 600;
	private static final int IMAGE_EXTRACT = 700;
	private static int audioRequestCode = 800;

	/**
	 * Operation labels handed to RenderVideoTask to say which job to run; only compressLabel is
	 * used in this class, and the getters expose the others to outside code.
	 */
	private static String compressLabel = "compress";
	private static String rotateLabel = "rotate";
	private static String conversionLabel = "conversion";
	private static String speedLabel = "speed";
	private static String extractAudioLabel = "extractAudio";

	public static String getCompressLabel() {
		return compressLabel;
	}

	public static String getRotateLabel() {
		return rotateLabel;
	}

	public static String getConversionLabel() {
		return conversionLabel;
	}

	public static String getExtractAudioLabel() {
		return extractAudioLabel;
	}

	/**
	 * Speed chosen in the speed dialog, read and written through the static accessors below; the
	 * dialog's bar runs from 0 to 7.
	 */
	private int speedStep = 1;
	private String[] videoFormats = new String[] { ".mp4", ".3gp", ".avi",
			".mkv", ".flv" };
	private String[] rotationAngles = new String[] { "0", "90", "180", "270" };

	/**
	 * Static accessors that take an instance let code outside this class read or set private
	 * fields without making the fields themselves public.
	 */
	public static void setSpeedStep(EditScreen es, int speedStep) {
		es.speedStep = speedStep;
	}

	public static int getSpeedStep(EditScreen es) {
		return es.speedStep;
	}

	public static int getSdkVersion(EditScreen es) {
		return es.sdkVersion;
	}

	public static String[] getVideoFormats(EditScreen es) {
		return es.videoFormats;
	}

	public static String[] getRotationAngles(EditScreen es) {
		return es.rotationAngles;
	}

	private String selectedAngle;
	private String selectedFormat;

	public static void setSelectedAngle(EditScreen es, String angle) {
		es.selectedAngle = angle;
	}

	public static String getSelectedAngle(EditScreen es) {
		return es.selectedAngle;
	}

	public static void setSelectedFormat(EditScreen es, String format) {
		es.selectedFormat = format;
	}

	public static String getSelectedFormat(EditScreen es) {
		return es.selectedFormat;
	}

	public static void setBusy(EditScreen es, boolean busy) {
		es.busy = busy;
	}

	public static boolean isBusy(EditScreen es) {
		return es.busy;
	}

	private int sdkVersion;

	/**
	 * Labels for showDurationDialog. selectedDuration is sent to every child activity as a string,
	 * so the default goes out as "15".
	 */
	public String[] durationOptions = new String[] { "15sec", "30sec", "45sec",
			"1min", "2min", "3min", "Original" };
	public int selectedDuration = 15;// defaults to 15seconds

	/**
	 * Becomes true only after onCreate finds a non-null videoPath; onClick starts playback only
	 * when it is set.
	 */
	private Boolean ready = false;
	public String videoPath = null;
	public Context context;
	public FfmpegAndroid ffmpeg;
	private String ffmpegPath;
	public MediaController mediaController;
	public boolean paused = false;
	/**
	 * Guards onItemClick: while true, grid taps are dropped, so a double tap cannot open two
	 * tools.
	 */
	private boolean busy = false;
	public RenderVideoTask renderTask;
	public VideoSpeedTask speedTask;

	int screenWidth;
	public Button playButton;
	Button optionsButton;
	public AdRequest adRequest;
	private InterstitialAd interstitialAd;

	public static InterstitialAd getInterstitialAd(EditScreen es) {
		return es.interstitialAd;
	}

	public static String getFfmpegPath(EditScreen es) {
		return es.ffmpegPath;
	}

	/**
	 * Icon order must match the position branches in onItemClick (0 trim through 10 image
	 * extraction); inserting an icon shifts every later position to a different tool.
	 */
	private int[] iconIds = new int[] { R.drawable.iconcutgreen,
			R.drawable.iconcompressgreen, R.drawable.iconaddaudiogreen,
			R.drawable.iconwatermarkgreen, R.drawable.iconrotategreen,
			R.drawable.iconformatgreen, R.drawable.iconsquaregreen,
			R.drawable.imageedit, R.drawable.iconspeedmastergreen,
			R.drawable.iconconversiongreen, R.drawable.iconextractimages };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.edit_screen);
		sdkVersion = Build.VERSION.SDK_INT;
		context = EditScreen.this;
		ffmpeg = new FfmpegAndroid();
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Read once here; getFfmpegPath hands it to outside code, and a missing key gives the
		// default.
		ffmpegPath = sp.getString("ffmpegPath", "");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		videoPath = getIntent().getStringExtra("videoPath");
		// With no path the activity finishes before any view is looked up, and ready stays false.
		if (videoPath == null) {
			Toast.makeText(context, "Invalid media file..", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			ready = true;
			menuGrid = (GridView) findViewById(R.id.menuGrid);
			ViewGroup.LayoutParams pars = menuGrid.getLayoutParams();
			// Grid height is 65% of the screen width, e.g. 1080 px wide gives (1080 * 65) / 100 =
			// 702 px.
			pars.height = (screenWidth * 65) / 100;
			menuGrid.setLayoutParams(pars);
			menuGrid.setOnItemClickListener(this);
			videoView = (VideoView) findViewById(R.id.videoView);
			playButton = (Button) findViewById(R.id.playButton);
			optionsButton = (Button) findViewById(R.id.optionsButton);
			optionsButton.setOnClickListener(new OptionsClickListener(this));
			findViewById(R.id.shareBtn)
					.setOnClickListener(new ShareClickListener(this));
			mediaController = new MediaController(context);
			// Must run after mediaController is created, because prepareVideo attaches it to the
			// VideoView.
			prepareVideo();
			menuGrid.setAdapter(new IconGridAdapter(context, iconIds));
			playButton.setOnClickListener(new PlayVideoListener(this));
			// A failure building the intro dialog is swallowed so the editor still opens.
			try {
				showIntroDialog();
			} catch (Exception e) {
			}
			try {
				interstitialAd = new InterstitialAd(this);
				interstitialAd
						.setAdUnitId("YOUR_AD_UNIT_ID");
				adRequest = new AdRequest.Builder().build();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Transparent window background lets the introduction layout draw its own shape; tapping its
	 * back layout hands the dialog to DismissDialogListener.
	 */
	private void showIntroDialog() {
		Dialog guideDialog = new Dialog(context);
		guideDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		guideDialog.setContentView(R.layout.introduction);
		LinearLayout backLayout = (LinearLayout) guideDialog
				.findViewById(R.id.backIntroLayout);
		backLayout.setOnClickListener(new DismissDialogListener(this,
				guideDialog));
		guideDialog.show();
	}

	/**
	 * Nothing is preselected (-1). The positive button, labelled "cancel", gets
	 * ShortDurationListener and the negative "ok" gets a no-op listener; the dialog is returned so
	 * the caller can hold it.
	 */
	public Dialog showDurationDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Select Video Duration");
		builder.setSingleChoiceItems(durationOptions, -1,
				new DurationChoiceListener(this));
		builder.setPositiveButton("cancel", new ShortDurationListener(this));
		builder.setNegativeButton("ok", new NoOpDialogListener(this));
		Dialog dialog = builder.create();
		dialog.show();
		return dialog;
	}

	/**
	 * Points the player at videoPath and shows a mini thumbnail as the view background until
	 * playback starts, then routes prepare, error and completion events back to this activity.
	 */
	private void prepareVideo() {
		videoView.setVideoPath(videoPath);
		videoView.requestFocus();
		// Show a thumbnail of the video as background
		Bitmap bMap = ThumbnailUtils.createVideoThumbnail(videoPath,
				Thumbnails.MINI_KIND);
		BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bMap);
		// View.setBackground exists only from API 16, so older devices fall back to
		// setBackgroundDrawable.
		if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
			videoView.setBackground(bitmapDrawable);
		} else {
			videoView.setBackgroundDrawable(bitmapDrawable);
		}
		videoView.setMediaController(mediaController);
		videoView.setOnPreparedListener(this);
		videoView.setOnErrorListener(this); // add error handler
		videoView.setOnCompletionListener(this); // add on completion
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View clickedView,
			int position, long id) {
		// The busy flag is set before any branch runs, so a second tap in the same moment is
		// ignored.
		if (!busy) {
			busy = true;
			// Queues a ResetStateRunnable built on this screen to run on the clicked view one
			// second later.
			clickedView.postDelayed(new ResetStateRunnable(this), 1000);
			if (videoPath != null) {
				// Each position pauses playback and shows the play button before opening its tool,
				// so the video is not left running behind a dialog or child activity.
				if (position == 0) {
					videoView.pause();
					playButton.setVisibility(View.VISIBLE);
					Intent intent = new Intent(context, TrimVideo.class);
					intent.putExtra("videoPath", videoPath);
					intent.putExtra("videoDuration", "" + selectedDuration);
					startActivityForResult(intent, TRIM);
				}
				if (position == 1) {
					videoView.pause();
					playButton.setVisibility(View.VISIBLE);
					// Compression runs only for paths ending in mp4, avi or 3gp in all-lower or
					// all-upper case; for example "clip.mkv" takes the else branch.
					if (videoPath.endsWith("mp4") || videoPath.endsWith("MP4")
							|| videoPath.endsWith("avi")
							|| videoPath.endsWith("AVI")
							|| videoPath.endsWith("3gp")
							|| videoPath.endsWith("3GP")) {
						renderTask = new RenderVideoTask(this, videoPath, "",
								compressLabel);
						// Runs on a background thread; the task is kept in renderTask so onDestroy
						// can cancel it.
						renderTask.execute(new String[0]);
					} else {
						Toast t = Toast.makeText(getApplicationContext(),
								"Compress supports mp4,3gp,avi formats only!",
								Toast.LENGTH_SHORT);
						t.setGravity(Gravity.CENTER, 0, 0);
						t.show();
						// On rejection the player and thumbnail are set back to the current path,
						// so the screen looks as it did before the tap.
						videoView.setVideoPath(videoPath);
						Bitmap bMap = ThumbnailUtils.createVideoThumbnail(
								videoPath, Thumbnails.MINI_KIND);
						BitmapDrawable bitmapDrawable = new BitmapDrawable(
								getResources(), bMap);
						if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
							videoView.setBackground(bitmapDrawable);
						} else {
							videoView.setBackgroundDrawable(bitmapDrawable);
						}
						playButton.setVisibility(View.VISIBLE);
					}
				}
				if (position == 2) {
					videoView.pause();
					playButton.setVisibility(View.VISIBLE);
					// Below KitKat the generic GET_CONTENT picker is used, with EXTRA_LOCAL_ONLY
					// added only from Honeycomb; from KitKat on, the document picker restricted to
					// openable files is used. Both return under audioRequestCode.
					if (sdkVersion < Build.VERSION_CODES.KITKAT) {
						Intent intent = new Intent(
								Intent.ACTION_GET_CONTENT);// Use
															// ACTION_OPEN_DOCUMENT
															// for KitKat
						intent.setType("audio/*");
						if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB)
							intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
						// The picker does not echo this extra back; the result branch uses the
						// videoPath field instead.
						intent.putExtra("videoPath", videoPath);
						startActivityForResult(intent, audioRequestCode);
					} else {
						Intent intent = new Intent(
								Intent.ACTION_OPEN_DOCUMENT);// Only for KitKat
																// and above
						intent.addCategory(Intent.CATEGORY_OPENABLE);
						intent.setType("audio/*");
						intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
						intent.putExtra("videoPath", videoPath);
						startActivityForResult(intent, audioRequestCode);
					}
				}
				if (position == 3) {
					videoView.pause();
					playButton.setVisibility(View.VISIBLE);
					Intent intent = new Intent(context, WaterMark.class);
					intent.putExtra("videoPath", videoPath);
					intent.putExtra("videoDuration", "" + selectedDuration);
					startActivityForResult(intent, WATERMARK);
				}
				if (position == 4) {
					videoView.pause();
					playButton.setVisibility(View.VISIBLE);
					if (videoPath != null) {
						showRotationDialog(videoPath);
					}
				}
				if (position == 5) {
					videoView.pause();
					playButton.setVisibility(View.VISIBLE);
					if (videoPath != null) {
						showFormatDialog(videoPath);
					}
				}
				if (position == 6) {
					videoView.pause();
					playButton.setVisibility(View.VISIBLE);
					Intent intent = new Intent(context, VideoSquare.class);
					intent.putExtra("videoPath", videoPath);
					intent.putExtra("videoDuration", "" + selectedDuration);
					startActivityForResult(intent, SQUARE);
				}
				if (position == 7) {
					videoView.pause();
					playButton.setVisibility(View.VISIBLE);
					Intent intent = new Intent(context, Effects.class);
					intent.putExtra("videoPath", videoPath);
					intent.putExtra("videoDuration", "" + selectedDuration);
					startActivityForResult(intent, EFFECTS);
				}
				if (position == 8) {
					videoView.pause();
					playButton.setVisibility(View.VISIBLE);
					showSpeedDialog(videoPath);
				}
				if (position == 9) {
					videoView.pause();
					playButton.setVisibility(View.VISIBLE);
					showConversionDialog(videoPath);
				}
				if (position == 10) {
					videoView.pause();
					playButton.setVisibility(View.VISIBLE);
					Intent intent = new Intent(context, ExtractImages.class);
					intent.putExtra("videoPath", videoPath);
					intent.putExtra("videoDuration", "" + selectedDuration);
					startActivityForResult(intent, IMAGE_EXTRACT);
				}
			} else {
				Toast.makeText(context, "Invalid video file...", Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}

	/**
	 * Confirmation dialog for conversion: the yes layout passes the dialog and path to
	 * StartRenderListener, and the no layout only dismisses.
	 */
	private void showConversionDialog(String path) {
		Dialog formatDialog = new Dialog(context);
		formatDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		formatDialog.setContentView(R.layout.process_options);
		LinearLayout yesLayout = (LinearLayout) formatDialog
				.findViewById(R.id.yesLayout);
		yesLayout.setOnClickListener(new StartRenderListener(this,
				formatDialog, path));
		LinearLayout noLayout = (LinearLayout) formatDialog
				.findViewById(R.id.noLayout);
		noLayout.setOnClickListener(new DismissDialogListener(this, formatDialog));
		formatDialog.show();
	}

	/**
	 * Lists videoFormats with none preselected; FormatChoiceListener and FormatConfirmListener
	 * both receive the path, and the cancel-labelled positive button gets FormatCancelListener.
	 */
	protected Dialog showFormatDialog(String path) {
		AlertDialog.Builder formatBuilder = new AlertDialog.Builder(context);
		formatBuilder.setTitle("Select Video Format");
		formatBuilder.setSingleChoiceItems(videoFormats, -1,
				new FormatChoiceListener(this, path));
		formatBuilder.setPositiveButton("cancel", new FormatCancelListener(this));
		formatBuilder.setNegativeButton("ok", new FormatConfirmListener(this,
				path));
		Dialog formatDialog = formatBuilder.create();
		formatDialog.show();
		return formatDialog;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For each child tool, RESULT_OK takes the new path from the returned intent, while
		// RESULT_CANCELED reads that activity's static videoPath, since a canceled result may
		// carry no intent.
		if (requestCode == TRIM && resultCode == RESULT_OK) {
			videoPath = data.getStringExtra("videoPath");
			loadVideo(videoPath);
		} else if (requestCode == TRIM && resultCode == RESULT_CANCELED) {
			videoPath = TrimVideo.videoPath;
			loadVideo(videoPath);
		} else if (requestCode == AUDIO && resultCode == RESULT_OK) {
			videoPath = data.getStringExtra("videoPath");
			loadVideo(videoPath);
		} else if (requestCode == AUDIO && resultCode == RESULT_CANCELED) {
			videoPath = AddAudio.videoPath;
			loadVideo(videoPath);
		} else if (requestCode == EFFECTS && resultCode == RESULT_OK) {
			videoPath = data.getStringExtra("videoPath");
			loadVideo(videoPath);
		} else if (requestCode == EFFECTS && resultCode == RESULT_CANCELED) {
			videoPath = Effects.videoPath;
			loadVideo(videoPath);
		} else if (requestCode == WATERMARK && resultCode == RESULT_OK) {
			videoPath = data.getStringExtra("videoPath");
			loadVideo(videoPath);
		} else if (requestCode == WATERMARK && resultCode == RESULT_CANCELED) {
			videoPath = WaterMark.videoPath;
			loadVideo(videoPath);
		} else if (requestCode == SQUARE && resultCode == RESULT_OK) {
			videoPath = data.getStringExtra("videoPath");
			loadVideo(videoPath);
		} else if (requestCode == SQUARE && resultCode == RESULT_CANCELED) {
			videoPath = VideoSquare.videoPath;
			loadVideo(videoPath);
		} else if (requestCode == audioRequestCode && resultCode == RESULT_OK
				&& data != null) {
			// The picker Uri is reduced to a file path; a null path ends in "unsupported media
			// file", and any exception is only printed.
			try {
				String path = null;
				Uri uri = data.getData();
				String music = uri.toString();
				// From KitKat, a Uri whose text ends in an audio extension is parsed by hand and
				// any other Uri is given to UriPathResolver.
				if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
					if (!(music.endsWith("mp3") || music.endsWith(".m4a")
							|| music.endsWith(".aac")
							|| music.endsWith(".wav")
							|| music.endsWith(".MP3")
							|| music.endsWith(".M4A")
							|| music.endsWith(".AAC")
							|| music.endsWith(".WAV"))) {
						path = new UriPathResolver().resolve(
								getApplicationContext(), data, uri);
					} else {
						// Decodes percent escapes first, so "%3A" becomes ":" and "%2F" becomes
						// "/" before the prefix and split checks.
						path = URLDecoder.decode(music);
						// One document provider's prefix is swapped for "/", e.g. that prefix
						// followed by "sdcard/a.mp3" becomes "/sdcard/a.mp3".
						if (path.startsWith("content://eu.lequem.lollipopfileexplorer.documents/document//")) {
							path = path
									.replace(
											"content://eu.lequem.lollipopfileexplorer.documents/document//",
											"/");
						} else {
							try {
								String[] items = path.split("//");
								String item1 = items[1];
								if (item1
										.startsWith("com.android.externalstorage.documents")) {
									String[] spl = item1.split(":");
									path = Environment
											.getExternalStorageDirectory()
											+ "/" + spl[1];
								} else {
									// Otherwise everything after the first slash of item1 is kept,
									// e.g. "host/sdcard/a.wav" becomes "/sdcard/a.wav".
									path = "/" + item1.substring(item1
											.indexOf("/") + 1);
								}
							} catch (Exception e) {
								// A Uri without "//" has no items[1], or a storage id without ":"
								// has no spl[1]; either throws, and a null path is reported as
								// unsupported.
								path = null;
							}
						}
					}
				} else {
					if (music.startsWith("content")
							|| music.startsWith("file")) {
						if (uri.toString().startsWith("content://media")) {
							path = getPathFromUri(uri);
						} else if (music.endsWith("mp3")
								|| music.endsWith(".m4a")
								|| music.endsWith(".aac")
								|| music.endsWith(".wav")
								|| music.endsWith(".MP3")
								|| music.endsWith(".M4A")
								|| music.endsWith(".AAC")
								|| music.endsWith(".WAV")) {
							path = URLDecoder.decode(music);
							if (path.startsWith("content://eu.lequem.lollipopfileexplorer.documents/document//")) {
								path = path
										.replace(
												"content://eu.lequem.lollipopfileexplorer.documents/document//",
												"/");
							} else {
								try {
									String[] items = path.split("//");
									String item1 = items[1];
									if (item1
											.startsWith("com.android.externalstorage.documents")) {
										String[] spl = item1.split(":");
										path = Environment
												.getExternalStorageDirectory()
												+ "/" + spl[1];
									} else {
										path = "/" + item1.substring(item1
												.indexOf("/") + 1);
									}
								} catch (Exception e) {
									path = null;
								}
							}
						}
					}
				}
				if (path != null) {
					// Final check on the resolved path itself, since UriPathResolver and the media
					// store can return any file type.
					if (path.endsWith(".mp3") || path.endsWith(".m4a")
							|| path.endsWith(".aac") || path.endsWith(".wav")
							|| path.endsWith(".MP3") || path.endsWith(".M4A")
							|| path.endsWith(".AAC") || path.endsWith(".WAV"))
						launchAddAudio(path, videoPath);
					else {
						Toast.makeText(
								getApplicationContext(),
								"Audio format not supported,supports only MP3,M4A,AAC,WAV files",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"unsupported media file", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same setup as prepareVideo, used after a tool returns; errors are swallowed so a bad path
	 * leaves the screen open.
	 */
	private void loadVideo(String path) {
		try {
			videoView.setVideoPath(path);
			videoView.requestFocus();
			// Re-registered so onPrepared refreshes duration for the new clip.
			videoView.setOnPreparedListener(this);
			// Show a thumbnail of the video as background
			Bitmap bMap = ThumbnailUtils.createVideoThumbnail(path,
					Thumbnails.MINI_KIND);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),
					bMap);
			if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
				videoView.setBackground(bitmapDrawable);
			} else {
				videoView.setBackgroundDrawable(bitmapDrawable);
			}
			playButton.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		try {
			// Milliseconds are cut down to whole seconds, e.g. 95400 ms gives 95.
			duration = mp.getDuration() / 1000;
		} catch (Exception e) {
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// After playback ends, the thumbnail background and play button come back, so the view
		// looks as it did before playing.
		Bitmap bMap = ThumbnailUtils.createVideoThumbnail(videoPath,
				Thumbnails.MINI_KIND);
		BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bMap);
		if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
			videoView.setBackground(bitmapDrawable);
		} else {
			videoView.setBackgroundDrawable(bitmapDrawable);
		}
		playButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// Plays only when onCreate accepted a path; otherwise the play button just stays visible.
		if (ready) {
			videoView.start();
			playButton.setVisibility(View.INVISIBLE);
		} else {
			playButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Static entry point so outside code can open the private save dialog for a path.
	 */
	public static void showSaveDialogOf(EditScreen es, String path) {
		es.showSaveDialog(path);
	}

	/**
	 * Progress dialog that the user can cancel; canceling goes to SaveDialogCancelListener, and
	 * tapping its back layout goes to SaveDialogClickListener with the dialog.
	 */
	private void showSaveDialog(String path) {
		Dialog processDialog = new Dialog(context);
		processDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		processDialog.setContentView(R.layout.progress_bar);
		LinearLayout backLayout = (LinearLayout) processDialog
				.findViewById(R.id.renderBackLayout);
		processDialog.setCancelable(true);
		processDialog.setOnCancelListener(new SaveDialogCancelListener(this));
		processDialog.show();
		backLayout.setOnClickListener(new SaveDialogClickListener(this, processDialog));
	}

	/**
	 * Lists rotationAngles with none preselected; the chosen item goes to RotationChoiceListener,
	 * and the ok-labelled negative button gets RotationConfirmListener with the path.
	 */
	protected Dialog showRotationDialog(String path) {
		AlertDialog.Builder rotationBuilder = new AlertDialog.Builder(context);
		rotationBuilder.setTitle("Select Rotation Angle");
		rotationBuilder.setSingleChoiceItems(rotationAngles, -1,
				new RotationChoiceListener(this));
		rotationBuilder.setPositiveButton("cancel", new RotationCancelListener(this));
		rotationBuilder.setNegativeButton("ok", new RotationConfirmListener(this,
				path));
		Dialog rotationDialog = rotationBuilder.create();
		rotationDialog.show();
		return rotationDialog;
	}

	public void showSpeedDialog(String path) {
		Dialog speedDialog = new Dialog(context);
		speedDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		speedDialog.setContentView(R.layout.speed_dialog);
		SeekBar speedBar = (SeekBar) speedDialog.findViewById(R.id.slider);
		// Max 7 gives eight steps, 0 to 7. The listener is attached before setProgress(3), so the
		// move from 0 to 3 reaches it and the starting step is recorded.
		speedBar.setMax(7);
		speedBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
		speedBar.setProgress(3);
		ImageButton applyButton = (ImageButton) speedDialog
				.findViewById(R.id.renderBackLayout);
		ImageButton cancelButton = (ImageButton) speedDialog
				.findViewById(R.id.btn_no);
		// Apply and cancel listeners both receive the dialog and path, so either one can close it.
		applyButton.setOnClickListener(new SpeedApplyListener(this, speedDialog,
				path));
		cancelButton.setOnClickListener(new SpeedCancelListener(this, speedDialog,
				path));
		speedDialog.show();
	}

	/**
	 * Reloads the current path and thumbnail so the user can try again, and finishes the screen if
	 * there is no path or reloading throws.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		try {
			if (videoPath != null) {
				videoView.setVideoPath(videoPath);
				// Show a thumbnail of the video as background
				Bitmap bMap = ThumbnailUtils.createVideoThumbnail(videoPath,
						Thumbnails.MINI_KIND);
				BitmapDrawable bitmapDrawable = new BitmapDrawable(
						getResources(), bMap);
				if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
					videoView.setBackground(bitmapDrawable);
				} else {
					videoView.setBackgroundDrawable(bitmapDrawable);
				}
				playButton.setVisibility(View.VISIBLE);
			} else {
				finish();
			}
		} catch (Exception e) {
			finish();
		}
		// Returning true marks the error as handled, so MediaPlayer does not go on to call
		// onCompletion.
		return true;
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			// Playback is stopped whenever the screen leaves view; onRestart shows the play button
			// again to match.
			videoView.stopPlayback();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			videoView.stopPlayback();
			// Only tasks still running are canceled, with interruption allowed; finished or
			// never-started tasks are left alone.
			if (renderTask != null
					&& renderTask.getStatus() == AsyncTask.Status.RUNNING) {
				renderTask.cancel(true);
			}
			if (speedTask != null
					&& speedTask.getStatus() == AsyncTask.Status.RUNNING) {
				speedTask.cancel(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Stopping here as well as in onStop keeps the player from running behind a
			// dialog-style activity that only pauses this screen.
			videoView.stopPlayback();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Playback was stopped in onPause or onStop, so the play button is shown again to let the
		// user restart it.
		playButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Not cancelable, so the dialog can only be closed through its OK button, which gets
	 * DurationWarningOkListener.
	 */
	public void showDurationWarning() {
		AlertDialog.Builder durationWarningDialog = new AlertDialog.Builder(
				context);
		durationWarningDialog.setTitle("Warning");
		durationWarningDialog
				.setMessage("Selecting this duration may take several minutes to process..");
		durationWarningDialog.setCancelable(false);
		durationWarningDialog.setNeutralButton("OK",
				new DurationWarningOkListener(this));
		AlertDialog alert = durationWarningDialog.create();
		alert.show();
	}

	/**
	 * Starts AddAudio only for a file MediaPlayer can prepare, passing both paths and the
	 * duration; the result comes back under AUDIO.
	 */
	private void launchAddAudio(final String audioPath, final String videoPath) {
		// The player is prepared only to check that the file decodes as audio, and released
		// either way. If it fails, AddAudio is not started.
		MediaPlayer mp = new MediaPlayer();
		try {
			mp.setDataSource(audioPath);
			mp.prepare();
		} catch (Exception e) {
			// not a audio
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "unsupported audio file", Toast.LENGTH_SHORT)
					.show();
			return;
		} finally {
			mp.release();
		}
		// Reached only when prepare succeeded, because the catch returns after showing its toast.
		Intent intent = new Intent(context, AddAudio.class);
		intent.putExtra("videoPath", videoPath);
		intent.putExtra("audioPath", audioPath);
		intent.putExtra("videoDuration", "" + selectedDuration);
		startActivityForResult(intent, AUDIO);
	}

	/**
	 * Looks up the DATA column of a media store Uri to get a file path, returning null on any
	 * failure.
	 */
	private String getPathFromUri(Uri uri) {
		String path;
		Cursor cursor = null;
		try {
			String[] projection = { MediaStore.Images.Media.DATA };
			cursor = getContentResolver().query(uri, projection, null,
					null, null);
			try {
				// Opening and closing the stream checks that the Uri can be read; an IOException
				// here is only printed, while other exceptions fall to the outer catch and give
				// null.
				getContentResolver().openInputStream(uri).close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			// The moveToFirst result is not checked; on an empty cursor getString throws, the
			// outer catch closes the cursor, and null is returned.
			cursor.moveToFirst();
			path = cursor.getString(column_index);
			cursor.close();
		} catch (Exception e) {
			path = null;
			if (cursor != null) {
				cursor.close();
			}
		}
		return path;
	}

}
