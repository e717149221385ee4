/*
 * Stand-in for the device's media framework: Robolectric's media shadows know nothing about a file
 * they were not told of, so this reads real files with Debian's ffprobe and ffmpeg and answers for
 * them as a device's decoder would (duration, size, rotation, frames).
 */
package host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.shadows.util.DataSource;

public final class DeviceMedia {

	/** What ffprobe tells of one file; null from probe when the file has no decodable stream. */
	public static final class Info {
		public int durationMs;
		public int width;
		public int height;
		public int rotation;
		public boolean hasVideo;
		public boolean hasAudio;
	}

	private DeviceMedia() {
	}

	/** The file path behind a data source string: a plain path or a file:// Uri. */
	static String pathOf(String source) {
		if (source == null) return null;
		if (source.startsWith("file://")) return android.net.Uri.parse(source).getPath();
		return source.startsWith("/") ? source : null;
	}

	static String pathOf(DataSource dataSource) {
		try {
			Field field = DataSource.class.getDeclaredField("dataSource");
			field.setAccessible(true);
			return pathOf((String) field.get(dataSource));
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	public static Info probe(String path) {
		if (path == null || !new File(path).isFile()) return null;
		String out = run("ffprobe", "-v", "error", "-show_entries",
				"format=duration:stream=codec_type,width,height:stream_tags=rotate:stream_side_data=rotation",
				"-of", "default=noprint_wrappers=1", path);
		if (out == null) return null;
		Info info = new Info();
		Map<String, String> values = new HashMap<String, String>();
		for (String line : out.split("\n")) {
			int eq = line.indexOf('=');
			if (eq < 0) continue;
			String key = line.substring(0, eq).trim();
			String value = line.substring(eq + 1).trim();
			if (key.equals("codec_type")) {
				if (value.equals("video")) info.hasVideo = true;
				if (value.equals("audio")) info.hasAudio = true;
			}
			if (!values.containsKey(key)) values.put(key, value);
		}
		if (!info.hasVideo && !info.hasAudio) return null;
		info.durationMs = (int) (parse(values.get("duration")) * 1000);
		info.width = (int) parse(values.get("width"));
		info.height = (int) parse(values.get("height"));
		if (values.containsKey("TAG:rotate")) {
			info.rotation = (int) parse(values.get("TAG:rotate"));
		} else {
			// The display matrix turns counter-clockwise; Android reports clockwise degrees.
			info.rotation = (int) -parse(values.get("rotation"));
		}
		info.rotation = ((info.rotation % 360) + 360) % 360;
		return info;
	}

	/** One frame at the given time, upright, decoded into a Bitmap; null when there is none. */
	public static Bitmap frame(String path, long timeUs) {
		Info info = probe(path);
		if (info == null || !info.hasVideo) return null;
		try {
			File png = File.createTempFile("frame", ".png");
			double seconds = Math.min(timeUs < 0 ? 0 : timeUs / 1e6, Math.max(0, info.durationMs / 1000.0 - 0.1));
			run("ffmpeg", "-v", "error", "-y", "-ss", String.valueOf(seconds), "-i", path,
					"-frames:v", "1", "-f", "image2", "-c:v", "png", png.getPath());
			Bitmap bitmap = BitmapFactory.decodeFile(png.getPath());
			png.delete();
			return bitmap;
		} catch (java.io.IOException e) {
			return null;
		}
	}

	private static double parse(String value) {
		try {
			return value == null ? 0 : Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static String run(String... command) {
		try {
			Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
			InputStream in = process.getInputStream();
			String out = new String(in.readAllBytes(), "UTF-8");
			return process.waitFor() == 0 ? out : null;
		} catch (Exception e) {
			return null;
		}
	}
}
