/*
 * Stand-in for the device's media player: before Robolectric's ShadowMediaPlayer takes a data
 * source, its MediaInfoProvider is pointed at DeviceMedia, so a real file that ffprobe can read
 * prepares with its own length and anything else fails as on a device.
 */
package host;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@Implements(MediaPlayer.class)
public class DeviceMediaPlayer extends ShadowMediaPlayer {

	@Override
	public void doSetDataSource(DataSource dataSource) {
		setMediaInfoProvider(source -> {
			DeviceMedia.Info info = DeviceMedia.probe(DeviceMedia.pathOf(source));
			return info == null ? null : new MediaInfo(info.durationMs, 0);
		});
		super.doSetDataSource(dataSource);
	}
}
