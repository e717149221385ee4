package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Runs one ffmpeg command to its end on the calling thread. Its output is read line by line (with
 * stderr merged into it) so a full pipe can never block the process.
 */
public class ProcessRunner {

	private final ProcessBuilder builder;

	public ProcessRunner(ProcessBuilder builder, Context context) {
		this.builder = builder;
	}

	public void run() {
		Process process = null;
		try {
			process = builder.redirectErrorStream(true).start();
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				Log.d("ffmpeg", line);
			}
			reader.close();
			Log.d("ffmpeg", "exit " + process.waitFor());
		} catch (IOException e) {
			Log.e("ffmpeg", "could not run " + builder.command(), e);
		} catch (InterruptedException e) {
			// A cancelled task interrupts its thread; the process is stopped with it.
			process.destroy();
			Thread.currentThread().interrupt();
		}
	}
}
