/*
 * Stand-in for the device's VideoView playback: once a clip is set, it is read through DeviceMedia
 * and, as a device does when the clip is loaded, the OnPreparedListener hears a prepared player (or
 * the OnErrorListener an error); a started clip ends with the OnCompletionListener after its length,
 * and a clip resumed after suspend or stopPlayback is loaded and prepared again.
 */
package host;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.VideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVideoView;

@Implements(VideoView.class)
public class DeviceVideoView extends ShadowVideoView {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private MediaPlayer player;
	private final Runnable completion = () -> {
		if (getOnCompletionListener() != null) getOnCompletionListener().onCompletion(player);
	};

	@Implementation
	@Override
	protected void setVideoPath(String path) {
		super.setVideoPath(path);
		handler.removeCallbacks(completion);
		DeviceMedia.Info info = DeviceMedia.probe(DeviceMedia.pathOf(path));
		setDuration(info == null ? -1 : info.durationMs);
		handler.post(() -> {
			if (!java.util.Objects.equals(path, getVideoPath())) return;
			if (info == null) {
				if (getOnErrorListener() != null) getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
				return;
			}
			player = new MediaPlayer();
			try {
				player.setDataSource(path);
				player.prepare();
			} catch (Exception e) {
				return;
			}
			if (getOnPreparedListener() != null) getOnPreparedListener().onPrepared(player);
		});
	}

	@Implementation
	@Override
	protected void start() {
		super.start();
		handler.removeCallbacks(completion);
		if (getDuration() > 0) handler.postDelayed(completion, Math.max(0, getDuration() - getCurrentPosition()));
	}

	@Implementation
	@Override
	protected void pause() {
		super.pause();
		handler.removeCallbacks(completion);
	}

	@Implementation
	@Override
	protected void resume() {
		int before = getCurrentVideoState();
		super.resume();
		if ((before == SUSPEND || before == STOP) && getVideoPath() != null) setVideoPath(getVideoPath());
	}

	@Implementation
	@Override
	protected void stopPlayback() {
		super.stopPlayback();
		handler.removeCallbacks(completion);
	}
}
