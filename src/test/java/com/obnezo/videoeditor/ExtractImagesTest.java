/*
 * Tests of the ExtractImages screen, which the edit screen's grid position 10 opens. open taps
 * that tool and returns a controller, so a test can pass the screen through home and back. drag
 * turns seconds into fractions of the range bar across the 8-second clip. The extract button
 * writes PNG frames into a new run folder under VideoEditor/ExtractImages, then finishes with
 * RESULT_OK and the clip path as its result.
 */
package com.obnezo.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ExtractImagesTest {

	/**
	 * Bar fractions are seconds divided by this length. For example, 2.5 s gives 0.3125.
	 */
	private static final int CLIP_SECONDS = 8;

	@Test
	public void extractsFifteenPngsASecondOfTheDraggedRange() throws Exception {
		File clip = Flow.clip("eight.mp4", CLIP_SECONDS, 320, 240, "blue");
		EditScreen screen = Flow.editScreen(clip);
		ActivityController<ExtractImages> opened = open(screen);
		ExtractImages extract = opened.get();
		Flow.homeAndBack(opened); // the clip is prepared again; the screen keeps one range bar
		assertEquals(1, ((ViewGroup) extract.findViewById(R.id.extractImagerangeHolder)).getChildCount());
		// The start thumb goes from 0 s to 2.5 s and the end thumb from 8 s to 4.5 s, which leaves
		// a 2-second range.
		drag(extract, 0, 2.5);
		drag(extract, CLIP_SECONDS, 4.5);
		Flow.click(extract, R.id.extractImageButton);
		Flow.await(extract::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(extract).getResultCode());
		assertEquals(clip.getPath(), shadowOf(extract).getResultIntent().getStringExtra("videoPath"));
		File[] runs = new File(Environment.getExternalStorageDirectory(), "VideoEditor/ExtractImages").listFiles();
		assertEquals(1, runs.length);
		// Two seconds at fifteen frames a second give 30 PNGs, allowing one more or one fewer.
		assertEquals(30, runs[0].list().length, 1);
		// The frames keep the clip's 320-pixel width.
		assertEquals("320", Flow.probe(new File(runs[0], "1.png"), "stream=width"));
		Flow.returnTo(screen, extract);
		assertEquals(clip.getPath(), screen.videoPath);
	}

	@Test
	public void aClipFfmpegCannotReadShowsTheErrorDialogAndATapCloses() throws Exception {
		File clip = Flow.clip("eight.mp4", CLIP_SECONDS, 320, 240, "blue");
		ExtractImages extract = open(Flow.editScreen(clip)).get();
		Files.write(clip.toPath(), "not a video".getBytes());
		Flow.failedRenderDialogCloses(extract, R.id.extractImageButton, R.id.toast_layout_root);
		// The run folder is created, but the failed extraction leaves it without images.
		assertEquals(0, new File(Environment.getExternalStorageDirectory(), "VideoEditor/ExtractImages").listFiles()[0].list().length);
	}

	/** The edit screen's last tool, its clip prepared and its range bar laid out. */
	private static ActivityController<ExtractImages> open(EditScreen screen) {
		GridView grid = (GridView) screen.findViewById(R.id.menuGrid);
		// Position 10 is taken by child index, which equals the adapter position while the grid
		// shows from item 0.
		grid.performItemClick(grid.getChildAt(10), 10, 10);
		return Flow.started(screen, ExtractImages.class);
	}

	/** Drags the thumb at one second of the bar to another, with a finger's touch events. */
	private static void drag(ExtractImages extract, double fromSecond, double toSecond) {
		Flow.dragBar(((ViewGroup) extract.findViewById(R.id.extractImagerangeHolder)).getChildAt(0),
				fromSecond / CLIP_SECONDS, toSecond / CLIP_SECONDS);
	}
}
