/*
 * Exercises the trim tool opened from the edit screen's first grid item on an 8-second clip.
 * Dragging the range bar's thumbs sets whole-second start and end labels. Trimming writes the
 * chosen range under VideoEditor/VideoTrimmer and hands it back to the edit screen, while back
 * keeps the original clip. Positions are given in seconds and turned into fractions of the bar by
 * dividing by CLIP_SECONDS.
 */
package com.obnezo.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrimVideoTest {

	private static final int CLIP_SECONDS = 8;

	@Test
	public void trimsTheDraggedRangeAndEditScreenLoadsIt() throws Exception {
		File clip = Flow.clip("eight.mp4", CLIP_SECONDS, 320, 240, "red");
		EditScreen screen = Flow.editScreen(clip);
		TrimVideo trim = open(screen);
		// Start thumb from 0 to 2.5 s and end thumb from 8 to 6.5 s; the labels show whole
		// seconds, 00:02 and 00:06, and the result must be about 4 seconds long.
		drag(trim, 0, 2.5);
		drag(trim, CLIP_SECONDS, 6.5);
		assertLabels(trim, "00:02", "00:06");
		Flow.click(trim, R.id.trim_button);
		Flow.await(trim::isFinishing);
		Flow.returnTo(screen, trim);
		File out = new File(screen.videoPath);
		assertEquals(new File(Environment.getExternalStorageDirectory(), "VideoEditor/VideoTrimmer"), out.getParentFile());
		assertEquals(4.0, Flow.seconds(out), 0.1);
		assertEquals(screen.videoPath, shadowOf((VideoView) screen.findViewById(R.id.videoView)).getVideoPath());
	}

	@Test
	public void aThumbStopsAtTheOtherAndBackKeepsTheClip() throws Exception {
		File clip = Flow.clip("eight.mp4", CLIP_SECONDS, 320, 240, "red");
		EditScreen screen = Flow.editScreen(clip);
		TrimVideo trim = open(screen);
		// The end thumb goes to 3.5 s first, so dragging the start thumb toward 6.5 s stops it at
		// the end thumb; both labels read 00:03 and the player sits near 3500 ms.
		drag(trim, CLIP_SECONDS, 3.5);
		drag(trim, 0, 6.5);
		assertLabels(trim, "00:03", "00:03");
		assertEquals(3500, ((VideoView) trim.findViewById(R.id.trim_video_view)).getCurrentPosition(), 100);
		// A touch at 7.5 s moves the end thumb there; a move to 1 s then brings it back only as
		// far as the start thumb.
		touch(trim, MotionEvent.ACTION_DOWN, 7.5);
		assertLabels(trim, "00:03", "00:07");
		touch(trim, MotionEvent.ACTION_MOVE, 1);
		assertLabels(trim, "00:03", "00:03");
		trim.onBackPressed();
		Flow.returnTo(screen, trim);
		assertEquals(clip.getPath(), screen.videoPath);
	}

	@Test
	public void aClipFfmpegCannotReadShowsTheResultDialogAndATapCloses() throws Exception {
		File clip = Flow.clip("eight.mp4", CLIP_SECONDS, 320, 240, "red");
		TrimVideo trim = open(Flow.editScreen(clip));
		// Overwriting the clip after the trim screen has opened leaves ffmpeg unreadable input at
		// render time.
		Files.write(clip.toPath(), "not a video".getBytes());
		Flow.failedRenderDialogCloses(trim, R.id.trim_button, R.id.result_dialog_layout);
		// No output may be left in the folder after the failed render.
		assertEquals(0, new File(Environment.getExternalStorageDirectory(), "VideoEditor/VideoTrimmer").list().length);
	}

	/** The edit screen's first tool, its clip prepared and its range bar laid out. */
	private static TrimVideo open(EditScreen screen) {
		GridView grid = (GridView) screen.findViewById(R.id.menuGrid);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		return Flow.next(screen, TrimVideo.class);
	}

	private static void drag(TrimVideo trim, double fromSecond, double toSecond) {
		// E.g. 2.5 s on the 8-second clip is 0.3125 of the bar.
		Flow.dragBar(bar(trim), fromSecond / CLIP_SECONDS, toSecond / CLIP_SECONDS);
	}

	private static void touch(TrimVideo trim, int action, double second) {
		Flow.touchBar(bar(trim), action, second / CLIP_SECONDS);
	}

	private static View bar(TrimVideo trim) {
		return ((ViewGroup) trim.findViewById(R.id.rangeseek_layout)).getChildAt(0);
	}

	private static void assertLabels(TrimVideo trim, String start, String end) {
		assertEquals(start, ((TextView) trim.findViewById(R.id.start_time_text)).getText().toString());
		assertEquals(end, ((TextView) trim.findViewById(R.id.end_time_text)).getText().toString());
	}
}
