/*
 * Streams the raw resource into the file, overwriting it, through an 8 KB buffer, writing only the
 * bytes each read returned; the finally block closes the input, then the output.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a raw resource byte for byte into a file.
 */
public class RawResources {

	public static void copyToFile(Context context, int resId, File file) throws IOException {
		InputStream in = context.getResources().openRawResource(resId);
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
