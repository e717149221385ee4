/*
 * Launches the app once and checks that the three launcher buttons are visible with text, and that
 * the path stored under "ffmpegPath" in default shared preferences runs as ffmpeg and answers
 * -version with its banner.
 */
package com.obnezo.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsItsButtonsAndStoresARunnableFfmpeg() throws Exception {
		LaunchActivity launch = Flow.launch();
		for (int id : new int[] { R.id.categoryButton, R.id.marketButton, R.id.playstoreButton }) {
			Button button = (Button) launch.findViewById(id);
			assertEquals(View.VISIBLE, button.getVisibility());
			assertTrue(button.getText().length() > 0);
		}
		String ffmpegPath = PreferenceManager.getDefaultSharedPreferences(launch).getString("ffmpegPath", "");
		String version = Flow.run(ffmpegPath, "-version");
		// The output is the failure message, so a run that did not print the banner shows what it
		// printed instead.
		assertTrue(version, version.startsWith("ffmpeg version"));
	}
}
