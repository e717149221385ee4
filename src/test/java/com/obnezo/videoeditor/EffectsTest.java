/*
 * Tests of the Effects screen, which the edit screen's grid item 7 opens. open makes a 2-second
 * test pattern and starts Effects from the edit screen. render taps the gallery entry at a filter
 * name's index and waits for filterTask, then returns originalPath, which holds either the new
 * output or the clip. assertRendered ffmpeg-compares an output with the clip to check its length
 * and that it looks different.
 */
package com.obnezo.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

	/**
	 * The clip and the edit screen are kept for assertRendered's comparison and for handing the
	 * result back to the edit screen.
	 */
	private File clip;
	private EditScreen edit;

	/** From the start: a 2 s test pattern picked, then grid item 7 opens Effects. */
	private Effects open() throws Exception {
		clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pattern.mp4");
		// A test pattern has colours and edges for the filters to change, which a solid colour
		// would lack.
		Flow.ffmpeg("-f", "lavfi", "-i", "testsrc=s=128x96:r=25:d=2", "-c:v", "libx264", "-pix_fmt", "yuv420p", clip.getPath());
		edit = Flow.editScreen(clip);
		tap((AdapterView<?>) edit.findViewById(R.id.menuGrid), 7);
		return Flow.next(edit, Effects.class);
	}

	private static void tap(AdapterView<?> view, int position) {
		// getView builds the item's view from the adapter instead of relying on a child that has
		// already been laid out.
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
		Flow.idle();
	}

	private static String render(Effects effects, String filter) throws Exception {
		// The position is the filter's index in filterNames, so "original" at index 0 is the first
		// entry.
		tap((AdapterView<?>) effects.findViewById(R.id.effectsGallery), Arrays.asList(effects.filterNames).indexOf(filter));
		Flow.await(() -> effects.filterTask.getStatus() == AsyncTask.Status.FINISHED);
		return effects.originalPath;
	}

	/** The output is a new file in the effects folder, the clip's length, and looks unlike the clip. */
	private void assertRendered(Effects effects, String out) {
		assertTrue(out, out.startsWith(effects.effectsDir) && new File(out).exists());
		// ffmpeg's psnr filter compares the output (first input) with the clip. The first
		// "Duration" in the log is therefore the output's length.
		String log = Flow.run("ffmpeg", "-i", out, "-i", clip.getPath(), "-lavfi", "psnr", "-f", "null", "-");
		Matcher length = Pattern.compile("Duration: 00:00:([0-9.]+)").matcher(log);
		Matcher psnr = Pattern.compile("average:([0-9.]+)").matcher(log);
		assertTrue(log, length.find() && Math.abs(Double.parseDouble(length.group(1)) - 2) < 0.1);
		// An average PSNR below 40 dB means the frames differ visibly from the clip.
		assertTrue(log, psnr.find() && Double.parseDouble(psnr.group(1)) < 40);
	}

	@Test
	public void effectThroughEditScreenAndBack() throws Exception {
		Effects effects = open();
		String out = render(effects, "negative");
		assertRendered(effects, out);

		effects.findViewById(R.id.effectsPlayButton).performClick();
		// The play button plays the new output, not the original clip.
		assertEquals(out, shadowOf(effects.videoView).getVideoPath());
		assertTrue(effects.videoView.isPlaying());
		assertEquals(View.INVISIBLE, effects.playButton.getVisibility());

		Flow.click(effects, R.id.effectsbackButton);
		assertTrue(effects.isFinishing());
		// Finishing with the back button hands the output path to the edit screen, which makes it
		// its video.
		Flow.returnTo(edit, effects);
		assertEquals(out, edit.videoPath);
	}

	@Test
	public void everyFilterRendersOnTheSameScreen() throws Exception {
		Effects effects = open();
		assertEquals(clip.getPath(), render(effects, "original"));
		// "original" renders nothing and leaves the effects folder empty.
		assertEquals(0, new File(effects.effectsDir).list().length);
		for (String filter : Arrays.copyOfRange(effects.filterNames, 1, effects.filterNames.length)) {
			String out = render(effects, filter);
			assertRendered(effects, out);
			// A failed render would leave the last output in place; drop it so it can't pass again.
			new File(out).delete();
		}
	}

	@Test
	public void unreadableClipShowsTheErrorDialog() throws Exception {
		Effects effects = open();
		// Overwriting the clip with text makes the filter's ffmpeg run fail.
		Files.write(clip.toPath(), "not a video".getBytes());
		assertEquals(clip.getPath(), render(effects, "sepia"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNotNull(dialog.findViewById(R.id.toast_layout_root));
		assertEquals(0, new File(effects.effectsDir).list().length);
		// After the failure, the screen's result still carries the original clip path.
		assertEquals(clip.getPath(), shadowOf(effects).getResultIntent().getStringExtra("videoPath"));
	}
}
