/*
 * Checks the merge screen reached from the category screen. Clips added through its picker appear
 * as thumbnails in the grid, and the merge task writes one .mp4 under VideoMerge whose length is
 * the clips' lengths added. The frames of that file follow the grid order. A single clip or a
 * refused file leads only to toasts, with no task started. Each clip has one pure colour, so
 * sampling the output at chosen times shows which clip plays where.
 */
package com.obnezo.videoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.evnonex.category.EditCategory;
import com.evnonex.videomerge.ShowVideoInGrid;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ThumbnailItem;

@RunWith(RobolectricTestRunner.class)
public class MergeTest {

	@Test
	public void mergesThePickedClipsInGridOrder() throws Exception {
		File red = Flow.clip("red.mp4", 1, 160, 120, "red");
		File green = Flow.clip("green.mp4", 2, 160, 120, "green");
		File blue = Flow.clip("blue.mp4", 1, 160, 120, "blue");
		ShowVideoInGrid grid = mergeScreen();
		for (File clip : new File[] { red, green, blue }) add(grid, clip);
		ListAdapter thumbnails = ((GridView) grid.findViewById(R.id.videoGrid)).getAdapter();
		assertEquals(3, thumbnails.getCount());
		// Each grid item must carry a thumbnail, not only the count of three.
		for (int i = 0; i < 3; i++) assertNotNull(((ThumbnailItem) thumbnails.getItem(i)).getThumbnail());

		Flow.click(grid, R.id.mergeVideo);
		// The merge runs as an AsyncTask; waiting for FINISHED keeps the folder checks from seeing
		// a half-written file.
		Flow.await(() -> grid.mergeTask.getStatus() == AsyncTask.Status.FINISHED);
		Dialog info = ShadowDialog.getLatestDialog();
		assertTrue(info.isShowing());
		File[] written = new File(Environment.getExternalStorageDirectory(), "VideoMerge").listFiles();
		assertEquals(1, written.length);
		File merged = written[0];
		assertTrue(merged.getName().endsWith(".mp4"));
		// Clips of 1, 2 and 1 seconds add up to about 4 seconds.
		assertEquals(4.0, Double.parseDouble(Flow.probe(merged, "stream=duration")), 0.1);
		// 0.5 s falls in red (0 to 1), 2 s in green (1 to 3) and 3.5 s in blue (3 to 4), so "RGB"
		// proves the grid order was kept.
		assertEquals("RGB", "" + colour(merged, 0.5) + colour(merged, 2) + colour(merged, 3.5));
		info.findViewById(R.id.linear_layout1).performClick();
		assertFalse(info.isShowing());
	}

	@Test
	public void withOneClipAMessageSaysSoAndNothingRuns() throws Exception {
		File clip = Flow.clip("only.mp4", 1, 160, 120, "red");
		File text = new File(clip.getParent(), "notes.txt");
		Files.write(text.toPath(), "text".getBytes());
		ShowVideoInGrid grid = mergeScreen();
		add(grid, clip);
		// The text file is refused with a toast, so the grid still holds one clip.
		add(grid, text);
		assertEquals("Supports only mp4,3gp formats..", ShadowToast.getTextOfLatestToast());
		Flow.click(grid, R.id.mergeVideo);
		assertEquals("Add at least two videos to merge..", ShadowToast.getTextOfLatestToast());
		// mergeTask stays null, so no task was even created.
		assertNull(grid.mergeTask);
		assertArrayEquals(new File[0], new File(Environment.getExternalStorageDirectory(), "VideoMerge").listFiles());
	}

	/** From the start: category screen, Merge; the tip shows and Proceed closes it. */
	private static ShowVideoInGrid mergeScreen() throws Exception {
		EditCategory category = Flow.category();
		Flow.click(category, R.id.btnMerger);
		ShowVideoInGrid grid = Flow.next(category, ShowVideoInGrid.class);
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		// The tip's neutral button is the Proceed button, and the screen is used only after the
		// tip has closed.
		tip.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Flow.idle();
		assertFalse(tip.isShowing());
		return grid;
	}

	private static void add(ShowVideoInGrid grid, File file) {
		Flow.click(grid, R.id.addVideo);
		Flow.pick(grid, Uri.fromFile(file));
	}

	/** 'R', 'G' or 'B': the strongest channel of the frame at the given second. */
	private static char colour(File video, double second) throws Exception {
		File pixel = new File(video.getParent(), "pixel.rgb");
		// Scaling the frame to 1x1 averages it into one rgb24 pixel, three bytes.
		Flow.ffmpeg("-ss", "" + second, "-i", video.getPath(), "-frames:v", "1", "-vf", "scale=1:1",
				"-f", "rawvideo", "-pix_fmt", "rgb24", pixel.getPath());
		byte[] rgb = Files.readAllBytes(pixel.toPath());
		int strongest = 0;
		// A tie keeps the earlier channel; e.g. bytes 200, 30, 20 leave strongest at 0, giving
		// 'R'.
		for (int i = 1; i < 3; i++) if ((rgb[i] & 0xff) > (rgb[strongest] & 0xff)) strongest = i;
		return "RGB".charAt(strongest);
	}
}
