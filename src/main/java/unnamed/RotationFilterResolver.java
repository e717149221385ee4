package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.evnonex.ffmpegvideoedit.FfmpegAndroid;

import java.io.File;
import android.os.Build;

/**
 * Gives the ffmpeg filter that undoes a clip's stored rotation, "" when it has none or it can't be
 * read. The mapping is SquareVideoTask's: 90 "transpose=1", 180 "transpose=2,transpose=2", 270
 * three "transpose=1".
 */
public class RotationFilterResolver {

	public String resolve(Context context, FfmpegAndroid ffmpeg, String ffmpegPath, String videoPath, int sdkVersion) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(videoPath);
			if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR1) {
				// The rotation key exists from API 17. Below it, as SquareVideoTask does, a frame
				// ffmpeg writes unrotated is compared with the player's width; a mismatch is a turn.
				File frame = new File(context.getCacheDir(), "rotationFrame.jpg");
				ffmpeg.extractFrame(context, ffmpegPath, videoPath, frame.getPath());
				Bitmap ffmpegFrame = BitmapFactory.decodeFile(frame.getPath());
				frame.delete();
				return ffmpegFrame.getWidth() == retriever.getFrameAtTime().getWidth() ? "" : "transpose=1";
			}
			String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
			if ("90".equals(rotation)) return "transpose=1";
			if ("180".equals(rotation)) return "transpose=2,transpose=2";
			if ("270".equals(rotation)) return "transpose=1,transpose=1,transpose=1";
			return "";
		} catch (Exception e) {
			return "";
		} finally {
			try {
				retriever.release();
			} catch (Exception e) {
			}
		}
	}
}
