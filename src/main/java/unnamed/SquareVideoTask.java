/*
 * Renders the VideoSquare video into a square output by chaining ffmpeg steps in the background,
 * then hands the result back to the activity. onPreExecute shows a progress dialog that cannot be
 * dismissed. doInBackground calls squareVideo, which picks a pipeline from the video's width,
 * height, SDK level and rotation, writes intermediate files to VideoSquare's temp folder and
 * returns the output path or null. onPostExecute passes that value to handleResult. Shared state
 * such as rotationFilter and the overlay width lives on the VideoSquare instance and is written
 * here.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import com.obnezo.videoeditor.VideoSquare;

import java.io.File;

public class SquareVideoTask extends AsyncTask<String, String, String> {

	/**
	 * Created in onPreExecute; handleResult dismisses it and clears it.
	 */
	private ProgressDialog progressDialog;
	final VideoSquare square;
	/**
	 * Set by squareVideo from the output folder string and the current time in seconds, with no
	 * separator added; for example, 1234567 ms gives 1234.mp4. It becomes null after an outer
	 * failure.
	 */
	String outputPath = null;
	
	
	public SquareVideoTask(VideoSquare square)
	{
		this.square = square;
	}

	@Override
	protected void onPreExecute() {

		progressDialog = ProgressDialog
				.show(square.context, "Rendering Video",
						"Please be patient!! We are squaring your video...");
		// Touch and back cannot close the dialog, so it stays up until handleResult dismisses it.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
		super.onPreExecute();

	}

	/**
	 * Runs each ffmpeg step synchronously, in order. Its arguments are ignored and every input
	 * comes from VideoSquare. It returns the output path, the unchanged source path when the video
	 * is already square, or null when the overlay width cannot be read, when a fallback overlay
	 * throws, or when any exception escapes to the outer catch.
	 */
	protected String squareVideo(String... squarePaths) {
		
		try{
			// overlay.png in the temp folder is the source image that every pipeline scales. The
			// other three names are intermediates that handleResult removes when it deletes the
			// temp folder.
			String scaledImage = VideoSquare.getTempFolder(square) + "/scaledImage.png";
			String imageVideo = VideoSquare.getTempFolder(square) + "/imageVideo.mp4";
			String scalingVideo = VideoSquare.getTempFolder(square) + "/scalingVideo.mp4";
			String overlayImage = VideoSquare.getTempFolder(square) + "/overlay.png";
			int durration = 15;

			// Non-numeric or missing duration text falls back to 15, which every ffmpeg step then
			// receives; for example, "42" gives 42 but "42.5" throws and gives 15.
			try {
				durration = Integer.parseInt(VideoSquare.getVideoDuration(square));
			} catch (Exception e) {
				durration = 15;
			}
			
			outputPath = VideoSquare.getOutputFolder(square) + System.currentTimeMillis() / 1000 + ".mp4";
			
			
			// Height <= width covers landscape, exactly square and the 0x0 case. Taller videos go
			// to the portrait branch in the else below.
			if (square.videoHeight <= square.videoWidth) {
			
				if (square.videoWidth > square.videoHeight) // landscape
				{

					// The first pass scales the overlay to screen width only to learn the
					// resulting width, which is kept as the overlay width. An undecodable image
					// aborts with null.
					square.ffmpeg.scaleImage(square.context, VideoSquare.getFfmpegPath(square), overlayImage,
							VideoSquare.getScreenWidth(square), scaledImage);
			
					try {
						Bitmap bitmap = BitmapFactory.decodeFile(scaledImage);
						VideoSquare.setOverlayWidth(square, bitmap.getWidth());
					} catch (Exception e) {
					
						return null;
					}

					// If the video is narrower than the screen-width overlay, the overlay is
					// rescaled to the video width and laid directly over the unscaled source with
					// no filter. For example, a 640-wide video with a 1080-wide overlay takes this
					// path.
					if (square.videoWidth < VideoSquare.getOverlayWidth(square)) {

						square.ffmpeg.scaleImage(square.context, VideoSquare.getFfmpegPath(square), overlayImage,
								square.videoWidth, scaledImage);

						square.ffmpeg.imageToVideo(square.context, VideoSquare.getFfmpegPath(square), scaledImage,
								durration, imageVideo);

						square.ffmpeg.overlayVideo(square.context, VideoSquare.getFfmpegPath(square), VideoSquare.videoPath,
								"", imageVideo, durration, outputPath);
					} else if (VideoSquare.getSdkVersion(square) < Build.VERSION_CODES.JELLY_BEAN_MR1) {

						// Below JELLY_BEAN_MR1 the rotation is not read: the source is scaled to
						// the overlay width and overlaid with an empty filter.
						square.ffmpeg.imageToVideo(square.context, VideoSquare.getFfmpegPath(square), scaledImage,
								durration, imageVideo);

						square.ffmpeg.scaleVideo(square.context, VideoSquare.getFfmpegPath(square), VideoSquare.videoPath,
								VideoSquare.getOverlayWidth(square), durration, scalingVideo);

						square.ffmpeg.overlayVideo(square.context, VideoSquare.getFfmpegPath(square), scalingVideo,
								"", imageVideo, durration, outputPath);

					} else {
						
						try{
						
							// Rotation maps to ffmpeg transpose chains: 90 is one clockwise turn,
							// 180 is two counter-clockwise turns, and 270 is three clockwise
							// turns. Other numbers leave rotationFilter as it was. A non-numeric
							// value throws, and the catch then renders with no filter.
							square.videoRotation = VideoSquare.getVideoRotation(square, VideoSquare.videoPath);
													
							// A null rotation renders with an empty filter, the same as 0.
							if(square.videoRotation != null)
							{
								
								if(Integer.parseInt(square.videoRotation) == 90)
								{
					
									square.rotationFilter = "transpose=1";
								}
								else if(Integer.parseInt(square.videoRotation) == 180)
								{
									
									square.rotationFilter = "transpose=2,transpose=2";
								}
								else if(Integer.parseInt(square.videoRotation) == 270)
								{
									
									square.rotationFilter = "transpose=1,transpose=1,transpose=1";
								}
								else if(Integer.parseInt(square.videoRotation) == 0)
								{
							
									square.rotationFilter = "";
								}
								// These three steps match the other branches; only the filter
								// passed to overlayVideo differs.
								square.ffmpeg.imageToVideo(square.context, VideoSquare.getFfmpegPath(square), scaledImage, durration, imageVideo);

								square.ffmpeg.scaleVideo(square.context, VideoSquare.getFfmpegPath(square), VideoSquare.videoPath,
										VideoSquare.getOverlayWidth(square), durration, scalingVideo);
								
								square.ffmpeg.overlayVideo(square.context, VideoSquare.getFfmpegPath(square), scalingVideo,
										square.rotationFilter, imageVideo, durration, outputPath);
								
							}
							else
							{
							
								square.rotationFilter = "";
								square.ffmpeg.imageToVideo(square.context, VideoSquare.getFfmpegPath(square), scaledImage, durration, imageVideo);

								square.ffmpeg.scaleVideo(square.context, VideoSquare.getFfmpegPath(square), VideoSquare.videoPath,
										VideoSquare.getOverlayWidth(square), durration, scalingVideo);
								
								square.ffmpeg.overlayVideo(square.context, VideoSquare.getFfmpegPath(square), scalingVideo,
										square.rotationFilter, imageVideo, durration, outputPath);
							}
						}
						catch(Exception e)
						{
							e.printStackTrace();
							
							square.rotationFilter = "";
							square.ffmpeg.imageToVideo(square.context, VideoSquare.getFfmpegPath(square), scaledImage, durration, imageVideo);

							square.ffmpeg.scaleVideo(square.context, VideoSquare.getFfmpegPath(square), VideoSquare.videoPath,
									VideoSquare.getOverlayWidth(square), durration, scalingVideo);
							
							square.ffmpeg.overlayVideo(square.context, VideoSquare.getFfmpegPath(square), scalingVideo,
									square.rotationFilter, imageVideo, durration, outputPath);

						}
						

					}

					// Reached after every landscape pipeline whether or not ffmpeg wrote the file;
					// handleResult then checks whether the file exists.
					return outputPath;

				} else if (square.videoWidth == 0 || square.videoHeight == 0) {
					// Reached only when both sides are 0, since height <= width without width >
					// height means they are equal. Nothing is rendered, and the path returned has
					// not been written.
					return outputPath;
				} else // 1:1
				{
					// Equal non-zero sides: the toast must be posted to the UI thread because this
					// runs on the background thread, and the source path is returned unchanged.
					square.runOnUiThread(new AlreadySquareToast(this));
					return VideoSquare.videoPath;

				}

			} else {
			
				// Portrait videos below JELLY_BEAN_MR1 skip the rotation metadata. Instead, a
				// frame is extracted and its decoded width is compared with videoWidth.
				if (VideoSquare.getSdkVersion(square) < Build.VERSION_CODES.JELLY_BEAN_MR1) {
					String framePath;
					try{
						
						// The frame is written to the external storage root rather than the temp
						// folder, so the cleanup in handleResult leaves it in place.
						framePath = Environment.getExternalStorageDirectory()
						+ "/videoFrame.png";

						square.ffmpeg.extractFrame(square.context, VideoSquare.getFfmpegPath(square), VideoSquare.videoPath,
								framePath);

						Bitmap bitmap = BitmapFactory.decodeFile(framePath);

						int originalWidth = bitmap.getWidth();
						int originalHeight = bitmap.getHeight();

						// A matching frame width scales the overlay to videoHeight and lays it
						// over the unscaled source with no filter; for example, a 720x1280 video
						// whose frame decodes 720 wide takes this path.
						if (square.videoWidth == originalWidth) {

							square.ffmpeg.scaleImage(square.context, VideoSquare.getFfmpegPath(square), overlayImage,
									square.videoHeight, scaledImage);

							square.ffmpeg.imageToVideo(square.context, VideoSquare.getFfmpegPath(square), scaledImage,
									durration, imageVideo);

							square.ffmpeg.overlayVideo(square.context, VideoSquare.getFfmpegPath(square), VideoSquare.videoPath,
									"", imageVideo, durration, outputPath);

						} else {
							// Both sub-branches apply one clockwise transpose and scale the
							// overlay to screen width. They differ only in the width the video is
							// scaled to: originalHeight here, which equals the screen width, or
							// videoHeight otherwise.
							if (VideoSquare.getScreenWidth(square) == originalHeight) {

								square.rotationFilter = "transpose=1";

								square.ffmpeg.scaleImage(square.context, VideoSquare.getFfmpegPath(square), overlayImage,
										VideoSquare.getScreenWidth(square), scaledImage);

								square.ffmpeg.imageToVideo(square.context, VideoSquare.getFfmpegPath(square), scaledImage,
										durration, imageVideo);

								square.ffmpeg.scaleVideo(square.context, VideoSquare.getFfmpegPath(square), VideoSquare.videoPath,
										originalHeight, durration, scalingVideo);

								square.ffmpeg.overlayVideo(square.context, VideoSquare.getFfmpegPath(square), scalingVideo,
										square.rotationFilter, imageVideo, durration, outputPath);

							} else {

								square.rotationFilter = "transpose=1";

								square.ffmpeg.scaleImage(square.context, VideoSquare.getFfmpegPath(square), overlayImage,
										VideoSquare.getScreenWidth(square), scaledImage);

								square.ffmpeg.imageToVideo(square.context, VideoSquare.getFfmpegPath(square), scaledImage,
										durration, imageVideo);

								square.ffmpeg.scaleVideo(square.context, VideoSquare.getFfmpegPath(square), VideoSquare.videoPath,
										square.videoHeight, durration, scalingVideo);

								square.ffmpeg.overlayVideo(square.context, VideoSquare.getFfmpegPath(square), scalingVideo,
										square.rotationFilter, imageVideo, durration, outputPath);

							}

						}

					}catch(Exception e)
					{
						// Any failure above lands here, including a frame that cannot be decoded,
						// since decodeFile then returns null and getWidth throws. This fallback
						// reruns a transpose=1 pipeline at screen width, and only a failing final
						// overlay returns null.
						square.rotationFilter = "transpose=1";

						square.ffmpeg.scaleImage(square.context, VideoSquare.getFfmpegPath(square), overlayImage,
								VideoSquare.getScreenWidth(square), scaledImage);

						square.ffmpeg.imageToVideo(square.context, VideoSquare.getFfmpegPath(square), scaledImage,
								durration, imageVideo);

						square.ffmpeg.scaleVideo(square.context, VideoSquare.getFfmpegPath(square), VideoSquare.videoPath,
								VideoSquare.getScreenWidth(square), durration, scalingVideo);

						try{
							square.ffmpeg.overlayVideo(square.context, VideoSquare.getFfmpegPath(square), scalingVideo,
									square.rotationFilter, imageVideo, durration, outputPath);
						}catch(Exception error){
					
							return null;
						}
					
				
					}

				} // API level 17 and above
				else {

					// From JELLY_BEAN_MR1 on, the rotation metadata is read. It is parsed only
					// when widths differ, and a null or non-numeric value makes parseInt throw
					// into the transpose=1 fallback below.
					try{
						String rotation = VideoSquare.getVideoRotation(square,
								VideoSquare.videoPath);

						String framePath = Environment.getExternalStorageDirectory()
								+ "/videoFrame.png";

						square.ffmpeg.extractFrame(square.context, VideoSquare.getFfmpegPath(square), VideoSquare.videoPath,
								framePath);

						Bitmap bitmap = BitmapFactory.decodeFile(framePath);

						int originalWidth = bitmap.getWidth();

						// Same matching-width path as the older-SDK branch: the overlay is scaled
						// to videoHeight and laid over the unscaled source with an empty filter.
						if (square.videoWidth == originalWidth) {

							square.ffmpeg.scaleImage(square.context, VideoSquare.getFfmpegPath(square), overlayImage,
									square.videoHeight, scaledImage);

							square.ffmpeg.imageToVideo(square.context, VideoSquare.getFfmpegPath(square), scaledImage,
									durration, imageVideo);

							square.ffmpeg.overlayVideo(square.context, VideoSquare.getFfmpegPath(square), VideoSquare.videoPath,
									"", imageVideo, durration, outputPath);

						} else {

							// Same transpose mapping as the landscape branch; other values keep
							// the previous rotationFilter.
							if (Integer.parseInt(rotation) == 90) {
								square.rotationFilter = "transpose=1";
								
							} else if (Integer.parseInt(rotation) == 180) {
								square.rotationFilter = "transpose=2,transpose=2";
							} else if (Integer.parseInt(rotation) == 270) {
								square.rotationFilter = "transpose=1,transpose=1,transpose=1";
							} else if (Integer.parseInt(rotation) == 0) {
								square.rotationFilter = "";
							}

							// Unlike the older-SDK branch, both the overlay and the video are
							// scaled to screen width here.
							square.ffmpeg.scaleImage(square.context, VideoSquare.getFfmpegPath(square), overlayImage,
									VideoSquare.getScreenWidth(square), scaledImage);

							square.ffmpeg.imageToVideo(square.context, VideoSquare.getFfmpegPath(square), scaledImage,
									durration, imageVideo);

							square.ffmpeg.scaleVideo(square.context, VideoSquare.getFfmpegPath(square), VideoSquare.videoPath,
									VideoSquare.getScreenWidth(square), durration, scalingVideo);

							square.ffmpeg.overlayVideo(square.context, VideoSquare.getFfmpegPath(square), scalingVideo,
									square.rotationFilter, imageVideo, durration, outputPath);

						}

					}catch(Exception e)
					{
						// The fallback forces one clockwise transpose whatever the metadata said
						// and scales both the overlay and the video to screen width. Only an
						// overlay failure returns null.
						square.rotationFilter = "transpose=1";
						square.ffmpeg.scaleImage(square.context, VideoSquare.getFfmpegPath(square), overlayImage,
								VideoSquare.getScreenWidth(square), scaledImage);

						square.ffmpeg.imageToVideo(square.context, VideoSquare.getFfmpegPath(square), scaledImage,
								durration, imageVideo);

						square.ffmpeg.scaleVideo(square.context, VideoSquare.getFfmpegPath(square), VideoSquare.videoPath,
								VideoSquare.getScreenWidth(square), durration, scalingVideo);
						
						try{
							square.ffmpeg.overlayVideo(square.context, VideoSquare.getFfmpegPath(square), scalingVideo,
									square.rotationFilter, imageVideo, durration, outputPath);
						}catch(Exception error){

							return null;
						}

					
					}
				

				}

				// Returned after any portrait pipeline that did not hit one of the null returns.
				return outputPath;

			}

		}catch(Exception e)
		{
		
			// Any exception escaping the branches discards the path, so the caller sees null.
			outputPath = null;
			return outputPath;
		}

	}
	/**
	 * Runs on the UI thread through onPostExecute. A null result makes new File throw, which
	 * routes it to the catch. A missing file sets a result with the old path, shows the promo
	 * dialog and then continues through the steps below. The MediaPlayer probe counts as failure
	 * if setDataSource throws.
	 */
	protected void handleResult(String outmovie)
	{
		super.onPostExecute(outmovie);

		try {

			
			// Dismissing first closes the dialog before either branch below runs.
			progressDialog.dismiss();
			progressDialog = null;

			// check if render properly or not
			
			File file = new File(outmovie);
			if (!file.exists()) {

				Intent intent = new Intent();
				intent.putExtra("videoPath", VideoSquare.videoPath);
				square.setResult(Activity.RESULT_OK, intent);
				new PromoDialog(square.getApplicationContext()).show();

			}
			// Indexing happens before the temp folder is deleted and before the preview stops.
			new MediaIndexer().index(square.context, outmovie, VideoSquare.getSdkVersion(square));

			square.deleteFileOrDirectory(VideoSquare.getTempFolder(square));
			VideoSquare.getVideoView(square).stopPlayback();
			// The player is released in finally whether or not setDataSource throws, so no player
			// leaks on failure.
			MediaPlayer mp = new MediaPlayer();
			try {
				mp.setDataSource(outmovie);
			} finally {
				mp.release();
			}
				

		} catch (Exception e) {
	
			// On any failure the partial output is deleted and the result is nulled, which selects
			// the error branch below.
			if(outmovie != null)
			{
				new File(outmovie).delete();
			}
			outmovie = null;
		}

		// Success publishes the new path to the static VideoSquare.videoPath, returns it as the
		// activity result and finishes.
		if (outmovie != null) {
			VideoSquare.videoPath = outmovie;
			Intent intent = new Intent();
			intent.putExtra("videoPath", VideoSquare.videoPath);
			square.setResult(Activity.RESULT_OK, intent);
			square.finish();
		} else {
			// Failure still reports RESULT_OK with the unchanged videoPath and shows the error
			// dialog instead of finishing.
			Intent intent = new Intent();
			intent.putExtra("videoPath", VideoSquare.videoPath);
			square.setResult(Activity.RESULT_OK, intent);
			VideoSquare.showErrorDialogFor(square);
		}
	}

	@Override
	protected String doInBackground(String... params) {
		// Runs off the UI thread. SquareStartClickListener calls execute() with no params, and
		// squareVideo ignores them in any case.
		return squareVideo(params);
	}

	@Override
	protected void onPostExecute(String result) {

		handleResult(result);
	}

}
