/*
 * Robolectric tests of the edit screen's grid tools and buttons. Each test makes a clip with Flow,
 * opens the edit screen, taps a grid position by its index, and answers list dialogs with choose.
 * It then waits for renderTask or speedTask to finish. As the tests use them, position 1 is
 * compress, 4 is rotate, 5 is format, 8 is speed and 9 is audio extraction. Through loaded, each
 * output must become both the screen's videoPath and the VideoView's path, and probe reads its
 * codecs, size and length.
 */
package com.obnezo.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditScreenToolsTest {

	@Test
	public void durationChoicesWarnFromFortyFiveSecondsAndOriginalTakesTheClipLength() throws Exception {
		// This is an 8-second clip, so the "original" choice below must set the duration to 8.
		EditScreen screen = Flow.editScreen(Flow.clip("d.mp4", 8, 160, 120, "red"));
		Flow.click(screen, R.id.optionsButton);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		choose(dialog, 1);
		assertEquals(30, screen.selectedDuration);
		// Choosing 30 s opens no further alert dialog.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		choose(dialog, 3);
		assertEquals(60, screen.selectedDuration);
		// 60 s is above the 45-second mark named in the test, so a second, separate dialog appears
		// and is showing.
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(warning != dialog && warning.isShowing());
		choose(dialog, 6);
		assertEquals(8, screen.selectedDuration);
	}

	@Test
	public void compressCutsToTheSelectedDuration() throws Exception {
		EditScreen screen = Flow.editScreen(Flow.clip("c.mp4", 18, 160, 120, "red"));
		// Compress has no list dialog, so no item is passed. The 18-second clip comes out about 15
		// s long.
		File out = render(screen, 1, -1);
		assertTrue(out.getPath(), out.getPath().contains("/VideoEditor/VideoCompress/"));
		assertEquals(15, Flow.seconds(out), 0.2);
		// An empty stream selector probes all streams, so the result is the video codec and the
		// audio codec joined by a comma.
		assertEquals("h264,aac", probe(out, "", "stream=codec_name"));
	}

	@Test
	public void rotateTurnsClockwiseAndCancelKeepsTheClip() throws Exception {
		File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "r.mp4");
		// The drawbox fills x ≥ 80 of the 160-pixel-wide frame with blue, which leaves red on the
		// left half and blue on the right.
		Flow.ffmpeg("-f", "lavfi", "-i", "color=red:s=160x120:d=6,drawbox=x=80:w=80:h=120:c=blue:t=fill",
				"-f", "lavfi", "-i", "sine=d=6", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", clip.getPath());
		EditScreen screen = Flow.editScreen(clip);
		tool(screen, 4);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		choose(dialog, 1);
		// In these tool dialogs the positive button cancels: no render task starts, and the clip
		// stays the same. The render method uses the negative button to go ahead.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Flow.idle();
		assertNull(screen.renderTask);
		assertEquals(clip.getPath(), screen.videoPath);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		File out = render(screen, 4, 1);
		assertTrue(out.getPath(), out.getPath().contains("/VideoEditor/VideoRotate/"));
		// A quarter turn swaps 160x120 to 120x160.
		assertEquals("120,160", probe(out, "v", "stream=width,height"));
		assertEquals(6, Flow.seconds(out), 0.2);
		// Red (left) is on top after a clockwise quarter turn; blue on the bottom.
		String column = Flow.run("ffmpeg", "-v", "error", "-i", out.getPath(), "-frames:v", "1", "-vf", "scale=1:2",
				"-f", "rawvideo", "-pix_fmt", "gray", "-");
		// Scaling the first frame to 1x2 gray leaves one byte for the top half and one for the
		// bottom. Red's gray level is higher than blue's, so a larger top byte means red is on
		// top.
		assertTrue(column.charAt(0) > column.charAt(1));
	}

	@Test
	public void formatConvertsToMkvAndCompressThenRefusesIt() throws Exception {
		EditScreen screen = Flow.editScreen(Flow.clip("f.mp4", 4, 160, 120, "green"));
		// Position 5 with item 3 converts the clip to mkv, in the VideoConversion folder.
		File out = render(screen, 5, 3);
		assertTrue(out.getPath(), out.getPath().matches(".*/VideoEditor/VideoConversion/[^/]*\\.mkv"));
		assertTrue(probe(out, "v", "format=format_name").startsWith("matroska"));
		// The finished task is kept so the test can show that compress starts no new one.
		AsyncTask<?, ?, ?> task = screen.renderTask;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		tool(screen, 1);
		assertEquals("Compress supports mp4,3gp,avi formats only!", ShadowToast.getTextOfLatestToast());
		assertSame(task, screen.renderTask);
	}

	@Test
	public void conversionExtractsTheSoundAsAacAndNoClosesTheDialog() throws Exception {
		EditScreen screen = Flow.editScreen(Flow.clip("a.mp4", 5, 160, 120, "blue"));
		// Position 9 opens a yes/no dialog. "No" only closes it, and "yes" starts a render that
		// writes an .aac file into AudioExtract.
		tool(screen, 9);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.noLayout).performClick();
		assertFalse(dialog.isShowing());
		assertNull(screen.renderTask);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		tool(screen, 9);
		ShadowDialog.getLatestDialog().findViewById(R.id.yesLayout).performClick();
		await(screen.renderTask);
		File[] out = new File(android.os.Environment.getExternalStorageDirectory(), "VideoEditor/AudioExtract").listFiles();
		// Exactly one file is expected, so the folder must not hold output from earlier runs.
		assertEquals(1, out.length);
		assertTrue(out[0].getName().endsWith(".aac") && probe(out[0], "a", "stream=codec_name").equals("aac"));
	}

	@Test
	public void speedDialogDoublesTheSpeedAtTheLastStepAndItsOtherButtonCloses() throws Exception {
		EditScreen screen = Flow.editScreen(Flow.clip("s.mp4", 6, 160, 120, "yellow"));
		tool(screen, 8);
		Dialog dialog = ShadowDialog.getLatestDialog();
		SeekBar bar = (SeekBar) dialog.findViewById(R.id.slider);
		// The speed slider runs from 0 to 7 and starts at 3.
		assertEquals(7, bar.getMax());
		assertEquals(3, bar.getProgress());
		dialog.findViewById(R.id.btn_no).performClick();
		Flow.idle();
		assertFalse(dialog.isShowing());
		assertNull(screen.speedTask);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		tool(screen, 8);
		dialog = ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.slider)).setProgress(7);
		dialog.findViewById(R.id.renderBackLayout).performClick();
		// Step 7 doubles the speed, so the 6-second clip and its audio stream both come out about
		// 3 s long.
		File out = loaded(screen, screen.speedTask);
		assertTrue(out.getPath(), out.getPath().contains("/VideoEditor/VideoSpeed/"));
		assertEquals(3, Flow.seconds(out), 0.2);
		assertEquals(3, Double.parseDouble(probe(out, "a", "stream=duration")), 0.2);
	}

	@Test
	public void shareOffersTheClipAndPlayPlaysItToTheEnd() throws Exception {
		File clip = Flow.clip("p.mp4", 2, 160, 120, "white");
		EditScreen screen = Flow.editScreen(clip);
		Flow.click(screen, R.id.shareBtn);
		// The started intent carries, under EXTRA_INTENT, an ACTION_SEND intent that streams the
		// clip's file Uri.
		Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(Uri.fromFile(clip), share.getParcelableExtra(Intent.EXTRA_STREAM));
		Flow.click(screen, R.id.playButton);
		assertTrue(screen.videoView.isPlaying());
		assertEquals(View.INVISIBLE, screen.playButton.getVisibility());
		// After three seconds of looper time the 2-second clip has finished playing, and the play
		// button is visible again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.VISIBLE, screen.playButton.getVisibility());
	}

	@Test
	public void aFailedRenderShowsTheSaveDialogOverTheOldClip() throws Exception {
		File clip = Flow.clip("x.mp4", 2, 160, 120, "black");
		EditScreen screen = Flow.editScreen(clip);
		// With the file deleted, compress's ffmpeg fails. The screen keeps the old path and shows
		// its save dialog, and renderBackLayout closes that dialog.
		clip.delete();
		tool(screen, 1);
		await(screen.renderTask);
		assertEquals(clip.getPath(), screen.videoPath);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.renderBackLayout).performClick();
		assertFalse(dialog.isShowing());
	}

	private static void tool(EditScreen screen, int position) {
		GridView grid = (GridView) screen.findViewById(R.id.menuGrid);
		// getChildAt takes a child index. It matches the adapter position only while the grid's
		// first visible item is item 0.
		grid.performItemClick(grid.getChildAt(position), position, position);
		Flow.idle();
	}

	private static void choose(AlertDialog dialog, int item) {
		// The row view is passed as null, so the dialog's list listener gets only the position.
		dialog.getListView().performItemClick(null, item, item);
		Flow.idle();
	}

	/** ffprobe's values of entry, comma-joined, for the selected streams ("v", "a", or "" for all). */
	private static String probe(File file, String streams, String entry) {
		// Flow.run drops empty arguments, so an empty selector removes both "-select_streams" and
		// its value. nw=1:nk=1 prints bare values one per line, and the newlines become commas.
		return Flow.run("ffprobe", "-v", "error", streams.isEmpty() ? "" : "-select_streams", streams, "-show_entries", entry,
				"-of", "default=nw=1:nk=1", file.getPath()).trim().replace("\n", ",");
	}

	private static void await(AsyncTask<?, ?, ?> task) throws Exception {
		// Flow.await polls for up to 180 s and idles the main looper each time, so the task's
		// completion callbacks run on the main thread.
		Flow.await(() -> task.getStatus() == AsyncTask.Status.FINISHED);
	}

	/** Runs a grid tool (item in its list dialog, if any, then ok); returns the loaded result. */
	private static File render(EditScreen screen, int position, int item) throws Exception {
		tool(screen, position);
		// A negative item means the tool opens no list dialog and starts at once.
		if (item >= 0) {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			choose(dialog, item);
			// Here the negative button is the one that starts the render.
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			Flow.idle();
		}
		return loaded(screen, screen.renderTask);
	}

	/** Waits for the task; its output must now be the screen's video, in the VideoView. */
	private static File loaded(EditScreen screen, AsyncTask<?, ?, ?> task) throws Exception {
		await(task);
		// The output must be loaded into the VideoView as well as stored as videoPath.
		assertEquals(screen.videoPath, shadowOf(screen.videoView).getVideoPath());
		File out = new File(screen.videoPath);
		assertTrue(out.isFile());
		return out;
	}
}
