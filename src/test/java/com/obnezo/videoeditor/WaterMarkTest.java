/*
 * Tests the watermark tool, item 3 of the edit screen's grid, on a 3-second grey 640x360 clip. The
 * typed text, a size from a list, a colour from the hue picker and a position that steps through
 * five places are rendered into a new clip under VideoEditor/Watermark, which the edit screen then
 * loads. Rendered frames are checked by counting strongly red and near-black pixels, inside a crop
 * box and across the whole frame. Cancelling the colour picker keeps the colour, and tapping play
 * with empty text only toasts.
 */
package com.obnezo.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaterMarkTest {

	/**
	 * Kept from open so a test can hand the tool's result back to this edit screen and read its
	 * videoPath.
	 */
	private EditScreen edit;

	/** From the start to the edit screen with a grey 640x360 clip, then grid item 3. */
	private WaterMark open() throws Exception {
		edit = Flow.editScreen(Flow.clip("grey.mp4", 3, 640, 360, "gray"));
		GridView grid = (GridView) edit.findViewById(R.id.menuGrid);
		// Populating the grid's items lets getChildAt(3) return a view to click.
		shadowOf(grid).populateItems();
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		return Flow.next(edit, WaterMark.class);
	}

	/** Opens the colour picker, slides its hue bar and taps the given button. */
	private static void pickHue(WaterMark mark, int hue, int button) {
		Flow.click(mark, R.id.alphaButton);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The picker's custom view holds a LinearLayout whose second child is the hue bar.
		LinearLayout layout = (LinearLayout) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
		((SeekBar) layout.getChildAt(1)).setProgress(hue);
		dialog.getButton(button).performClick();
		Flow.idle();
	}

	/** Pixels of a frame region (ffmpeg crop w:h:x:y) that are red, and that are black. */
	private static int[] count(File video, String crop) throws Exception {
		File raw = new File(video.getParent(), "frame.rgb");
		Flow.ffmpeg("-ss", "1", "-i", video.getPath(), "-frames:v", "1", "-vf", "crop=" + crop, "-f", "rawvideo",
				"-pix_fmt", "rgb24", raw.getPath());
		byte[] rgb = Files.readAllBytes(raw.toPath());
		int[] found = new int[2];
		for (int i = 0; i < rgb.length; i += 3) {
			int r = rgb[i] & 255, g = rgb[i + 1] & 255, b = rgb[i + 2] & 255;
			// Red counts when red beats green and blue by more than 40, black when all three are
			// below 40; e.g. (200, 30, 30) is red and (10, 10, 10) is black.
			if (r > g + 40 && r > b + 40) found[0]++;
			if (r < 40 && g < 40 && b < 40) found[1]++;
		}
		return found;
	}

	@Test
	public void renderDrawsTheTextInTheChosenColourAndPlaceAndEditScreenLoadsIt() throws Exception {
		WaterMark mark = open();
		Flow.click(mark, R.id.applyButton);
		EditText text = (EditText) mark.findViewById(R.id.textInput);
		text.setText("WATERMARK");
		// After applyButton, the typed text shows in editText4 too, the field of the first place.
		assertEquals("WATERMARK", ((EditText) mark.findViewById(R.id.editText4)).getText().toString());
		Flow.click(mark, R.id.sizeButton);
		// The fifth entry of the size list.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
		pickHue(mark, 0, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Color.RED, text.getCurrentTextColor());
		// One tap sets the first place, top-right, as the cycle test shows.
		Flow.click(mark, R.id.imageButton);

		Flow.click(mark, R.id.playButton);
		Flow.await(mark::isFinishing);
		Flow.returnTo(edit, mark);

		File out = new File(edit.videoPath);
		assertTrue(out.getPath(), out.getParent().endsWith("VideoEditor/Watermark") && out.isFile());
		assertEquals("640\n360", Flow.probe(out, "stream=width,height"));
		// Top-right: the 220x44 overlay sits 5 px from the top and right edges, so all red text lies in the frame's
		// top-right corner, inside that box.
		int[] box = count(out, "220:44:415:5");
		int[] frame = count(out, "640:360:0:0");
		assertTrue("red pixels " + box[0], box[0] > 100);
		// Equal counts mean no red pixel lies outside the box.
		assertEquals(box[0], frame[0]);
		// The grey clip has no near-black pixels of its own, so any found would come from the
		// overlay.
		assertEquals("the overlay's background must stay transparent", 0, frame[1]);
	}

	@Test
	public void positionButtonCyclesThroughTheFivePlaces() throws Exception {
		WaterMark mark = open();
		Flow.click(mark, R.id.applyButton);
		int[] shown = { R.id.editText4, R.id.editText5, R.id.editText2, R.id.editText3, R.id.textInput };
		String[] places = { "top-right", "top-left", "bottom-left", "bottom-right", "center" };
		for (int i = 0; i < 5; i++) {
			// Each tap advances one place, the first giving top-right, and only that place's field
			// is visible.
			Flow.click(mark, R.id.imageButton);
			assertEquals(places[i], WaterMark.getGravity(mark));
			for (int id : shown) assertEquals(id == shown[i], mark.findViewById(id).getVisibility() == View.VISIBLE);
		}
	}

	@Test
	public void cancellingTheColourPickerKeepsTheColour() throws Exception {
		WaterMark mark = open();
		int before = mark.textColor;
		pickHue(mark, 200, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(before, mark.textColor);
		assertEquals(before, ((EditText) mark.findViewById(R.id.textInput)).getCurrentTextColor());
	}

	@Test
	public void emptyTextOnlyAsksForAWatermark() throws Exception {
		WaterMark mark = open();
		Flow.click(mark, R.id.playButton);
		assertEquals("please add watermark..", ShadowToast.getTextOfLatestToast());
		// No ProgressDialog appears, so no render was started.
		assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertFalse(mark.isFinishing());
	}
}
