/*
 * Stand-in for the device's MediaMetadataRetriever: answers size, rotation, duration and frames of
 * a real file from Debian's ffprobe and ffmpeg through DeviceMedia.
 */
package host;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * Frames come from ffmpeg at the requested time and ignore the option and BitmapParams that a
 * device honours. getScaledFrameAtTime stretches the frame to exactly width by height, where a
 * device keeps the aspect ratio.
 */
@Implements(MediaMetadataRetriever.class)
public class DeviceMediaMetadataRetriever extends ShadowMediaMetadataRetriever {

	private String path;

	@Implementation
	@Override
	protected void setDataSource(String source) {
		path = DeviceMedia.pathOf(source);
		if (DeviceMedia.probe(path) == null) throw new IllegalArgumentException("cannot read " + source);
	}

	@Implementation
	@Override
	protected void setDataSource(Context context, Uri uri) {
		setDataSource(uri.toString());
	}

	@Implementation
	@Override
	protected String extractMetadata(int keyCode) {
		DeviceMedia.Info info = DeviceMedia.probe(path);
		if (info == null) return null;
		switch (keyCode) {
		case MediaMetadataRetriever.METADATA_KEY_DURATION:
			return String.valueOf(info.durationMs);
		case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH:
			return info.hasVideo ? String.valueOf(info.width) : null;
		case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT:
			return info.hasVideo ? String.valueOf(info.height) : null;
		case MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION:
			return info.hasVideo ? String.valueOf(info.rotation) : null;
		case MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO:
			return info.hasVideo ? "yes" : null;
		case MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO:
			return info.hasAudio ? "yes" : null;
		default:
			return null;
		}
	}

	@Implementation
	@Override
	protected Bitmap getFrameAtTime(long timeUs, int option) {
		return DeviceMedia.frame(path, timeUs);
	}

	@Implementation
	@Override
	protected Bitmap getFrameAtTime(long timeUs, int option, MediaMetadataRetriever.BitmapParams params) {
		return DeviceMedia.frame(path, timeUs);
	}

	@Implementation
	@Override
	protected Bitmap getFrameAtTime() {
		return DeviceMedia.frame(path, 0);
	}

	@Implementation
	@Override
	protected Bitmap getScaledFrameAtTime(long timeUs, int option, int width, int height) {
		Bitmap frame = DeviceMedia.frame(path, timeUs);
		return frame == null ? null : Bitmap.createScaledBitmap(frame, width, height, true);
	}

	@Implementation
	protected Bitmap getScaledFrameAtTime(long timeUs, int option, int width, int height, MediaMetadataRetriever.BitmapParams params) {
		return getScaledFrameAtTime(timeUs, option, width, height);
	}
}
