/*
 * Tests the square tool, item 6 of the edit screen's grid, under native graphics so bitmaps decode
 * with real pixels. A landscape or portrait clip comes out square on a background in the colour
 * picked with the hue bar, in the tool's output folder, and the temporary folder is removed. An
 * already square clip is handed back unchanged with a toast. Cancelling the picker leaves the
 * overlay image untouched. The edit field keeps the edit screen from the last open, so the helpers
 * can read the path it receives.
 */
package com.obnezo.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;
import android.widget.SeekBar;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoSquareTest {

	private EditScreen edit;

	@Test
	public void squaresALandscapeClipOnTheChosenColour() throws Exception {
		// Hue 0 paints the background red; on a 640x360 clip that becomes bars above and below, so
		// 5% down the centre line is background and the centre is the blue clip.
		File out = square(Flow.clip("wide.mp4", 3, 640, 360, "blue"), 0);
		assertEquals(Color.RED, frameAt(out, 0.5f, 0.05f));
		assertEquals(Color.BLUE, frameAt(out, 0.5f, 0.5f));
	}

	@Test
	public void squaresAPortraitClipOnTheChosenColour() throws Exception {
		// Hue 60 gives yellow, and a portrait clip gets side bars, so the sample is taken 5% in
		// from the left edge.
		File out = square(Flow.clip("tall.mp4", 3, 360, 640, "blue"), 60);
		assertEquals(Color.YELLOW, frameAt(out, 0.05f, 0.5f));
		assertEquals(Color.BLUE, frameAt(out, 0.5f, 0.5f));
	}

	@Test
	public void aSquareClipComesBackAsItIs() throws Exception {
		File clip = Flow.clip("even.mp4", 2, 400, 400, "blue");
		VideoSquare square = open(clip);
		Flow.click(square, R.id.crop_button);
		Flow.await(square::isFinishing);
		assertEquals("Video already in square..", ShadowToast.getTextOfLatestToast());
		Flow.returnTo(edit, square);
		assertEquals(clip.getPath(), edit.videoPath);
	}

	@Test
	public void colourPickerCancelKeepsTheOverlayAndOkPaintsIt() throws Exception {
		VideoSquare square = open(Flow.clip("pick.mp4", 2, 640, 360, "blue"));
		File overlay = new File(VideoSquare.getTempFolder(square), "overlay.png");
		// The overlay's size before the picker is opened, so a cancel can be shown to rewrite
		// nothing.
		long texture = overlay.length();
		picker(square).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Flow.idle();
		assertEquals(texture, overlay.length());
		// Cancel also leaves the frame container without a plain colour background.
		assertFalse(square.frameContainer.getBackground() instanceof ColorDrawable);
		// Hue 240 gives blue; the captured overlay must be as wide as the screen, square, and blue
		// near its corner.
		pick(square, 240);
		Bitmap captured = BitmapFactory.decodeFile(overlay.getPath());
		assertEquals(VideoSquare.getScreenWidth(square), captured.getWidth());
		assertEquals(captured.getWidth(), captured.getHeight());
		assertEquals(Color.BLUE, captured.getPixel(5, 5));
	}

	/** Grid item 6 of the edit screen opened on the clip. */
	private VideoSquare open(File clip) throws Exception {
		edit = Flow.editScreen(clip);
		GridView grid = (GridView) edit.findViewById(R.id.menuGrid);
		grid.performItemClick(grid.getChildAt(6), 6, grid.getItemIdAtPosition(6));
		Flow.idle();
		return Flow.next(edit, VideoSquare.class);
	}

	private static AlertDialog picker(VideoSquare square) {
		Flow.click(square, R.id.save_button);
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void pick(VideoSquare square, int hue) {
		AlertDialog dialog = picker(square);
		SeekBar bar = findBar(dialog.getWindow().getDecorView());
		bar.setProgress(hue);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Flow.idle();
	}

	private static SeekBar findBar(android.view.View view) {
		if (view instanceof SeekBar) return (SeekBar) view;
		if (!(view instanceof android.view.ViewGroup)) return null;
		android.view.ViewGroup group = (android.view.ViewGroup) view;
		SeekBar found = null;
		// Depth-first search that stops at the first SeekBar found.
		for (int i = 0; found == null && i < group.getChildCount(); i++) found = findBar(group.getChildAt(i));
		return found;
	}

	/** Colours the square, squares the clip, and hands the result back to the edit screen. */
	private File square(File clip, int hue) throws Exception {
		VideoSquare square = open(clip);
		pick(square, hue);
		Flow.click(square, R.id.crop_button);
		Flow.await(square::isFinishing);
		Flow.returnTo(edit, square);
		File out = new File(edit.videoPath);
		// The result lands in the tool's output folder, its frame is square, and the temporary
		// folder is gone.
		assertEquals(new File(VideoSquare.getOutputFolder(square)), out.getParentFile());
		assertEquals(Flow.probe(out, "stream=width"), Flow.probe(out, "stream=height"));
		assertFalse(new File(VideoSquare.getTempFolder(square)).exists());
		return out;
	}

	/** The colour at a point of a frame one second in, rounded to the nearest pure colour. */
	private static int frameAt(File video, float x, float y) {
		File png = new File(video.getParent(), "frame.png");
		// The frame one second in is written as a PNG.
		Flow.ffmpeg("-ss", "1", "-i", video.getPath(), "-frames:v", "1", png.getPath());
		Bitmap frame = BitmapFactory.decodeFile(png.getPath());
		int c = frame.getPixel((int) (x * frame.getWidth()), (int) (y * frame.getHeight()));
		// Each channel snaps to 0 or 255 at 127, so compression noise does not change the answer;
		// e.g. (250, 10, 5) gives Color.RED.
		return Color.rgb(Color.red(c) > 127 ? 255 : 0, Color.green(c) > 127 ? 255 : 0, Color.blue(c) > 127 ? 255 : 0);
	}
}
