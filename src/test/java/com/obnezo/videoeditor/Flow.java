package com.obnezo.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evnonex.category.EditCategory;

import java.io.File;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import host.StartApp;

/** The steps a person takes from the app's start, and media files made with Debian's ffmpeg. */
public final class Flow {

	private Flow() {
	}

	/** A clip of a solid colour with a tone, made by ffmpeg in the app's files folder. */
	public static File clip(String name, int seconds, int width, int height, String color) {
		File out = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
		ffmpeg("-f", "lavfi", "-i", "color=c=" + color + ":s=" + width + "x" + height + ":r=25:d=" + seconds,
				"-f", "lavfi", "-i", "sine=frequency=440:sample_rate=44100:duration=" + seconds,
				"-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", out.getPath());
		return out;
	}

	/** A tone of the given length; the container follows the name's extension. */
	public static File tone(String name, int seconds) {
		File out = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
		ffmpeg("-f", "lavfi", "-i", "sine=frequency=660:sample_rate=44100:duration=" + seconds, out.getPath());
		return out;
	}

	public static void ffmpeg(String... args) {
		String[] command = new String[args.length + 4];
		command[0] = "ffmpeg";
		command[1] = "-y";
		command[2] = "-v";
		command[3] = "error";
		System.arraycopy(args, 0, command, 4, args.length);
		if (run(command) == null) throw new IllegalStateException("ffmpeg failed: " + String.join(" ", args));
	}

	/** One ffprobe entry of a file, e.g. probe(f, "format=duration") or probe(f, "stream=width"). */
	public static String probe(File file, String entry) {
		boolean stream = entry.startsWith("stream");
		String out = run("ffprobe", "-v", "error", stream ? "-select_streams" : "", stream ? "v:0" : "",
				"-show_entries", entry, "-of", "default=nw=1:nk=1", file.getPath());
		return out == null ? null : out.trim();
	}

	public static double seconds(File file) {
		return Double.parseDouble(probe(file, "format=duration"));
	}

	static String run(String... command) {
		try {
			java.util.List<String> args = new java.util.ArrayList<String>();
			for (String arg : command) if (!arg.isEmpty()) args.add(arg);
			Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
			String out = new String(process.getInputStream().readAllBytes(), "UTF-8");
			return process.waitFor() == 0 ? out : null;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static LaunchActivity launch() throws Exception {
		return (LaunchActivity) StartApp.launch();
	}

	public static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
		idle();
	}

	/** The activity that the given one started last, created and resumed. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		return started(from, type).get();
	}

	/** As next, with the controller that takes the screen through pause, stop, restart and destroy. */
	public static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) throw new AssertionError("nothing was started");
		if (!intent.getComponent().getClassName().equals(type.getName())) throw new AssertionError("started " + intent);
		ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
		idle();
		return screen;
	}

	/** Home pressed, then back to the screen. */
	public static void homeAndBack(ActivityController<?> screen) {
		screen.pause().stop();
		screen.restart().resume();
		idle();
	}

	/**
	 * Home pauses the screen's song, and back on the screen its play button plays it again; the
	 * screen closed without the back key, the song is released.
	 */
	public static void songPausesAtHomeAndIsReleasedAtClose(ActivityController<?> screen, MediaPlayer song, int playButton) {
		screen.pause().stop();
		assertFalse(song.isPlaying());
		screen.restart().resume();
		touch(screen.get().findViewById(playButton));
		assertTrue(song.isPlaying());
		screen.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(song).getState());
	}

	/** A finger's tap on a view that takes touches. */
	public static void touch(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	/** Answers the picker the activity opened last with a file, as Android's picker does. */
	public static void pick(Activity activity, Uri picked) {
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
		idle();
	}

	/** Hands the finished child's result back to the parent that started it. */
	public static void returnTo(Activity parent, Activity child) {
		ShadowActivity.IntentForResult request = shadowOf(parent).getNextStartedActivityForResult();
		shadowOf(parent).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
	}

	public static EditCategory category() throws Exception {
		LaunchActivity launch = launch();
		click(launch, R.id.categoryButton);
		return next(launch, EditCategory.class);
	}

	/** From the start: category screen, Video, the clip picked in the gallery: the edit screen. */
	public static EditScreen editScreen(File clip) throws Exception {
		EditCategory category = category();
		click(category, R.id.btnEditor);
		pick(category, Uri.fromFile(clip));
		return next(category, EditScreen.class);
	}

	/** A finger on a range bar at a fraction of its track, which leaves a thumb's radius (a third of the bar's height) at each end. */
	public static void touchBar(View bar, int action, double fraction) {
		float radius = bar.getHeight() / 3f;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, (float) (radius + fraction * (bar.getWidth() - 2 * radius)),
				bar.getHeight() / 2f, 0);
		if (!bar.dispatchTouchEvent(event)) throw new AssertionError("the bar took no touch");
		event.recycle();
		idle();
	}

	/** Drags the thumb at one fraction of a range bar to another, with a finger's touch events. */
	public static void dragBar(View bar, double from, double to) {
		touchBar(bar, MotionEvent.ACTION_DOWN, from);
		touchBar(bar, MotionEvent.ACTION_MOVE, (from + to) / 2);
		touchBar(bar, MotionEvent.ACTION_MOVE, to);
		touchBar(bar, MotionEvent.ACTION_UP, to);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (background work such as ffmpeg ends). */
	public static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 180000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			Thread.sleep(50);
			idle();
		}
	}

	/** Taps the button of a render that fails; its dialog, found by the root layout, closes the screen on a tap. */
	public static void failedRenderDialogCloses(Activity screen, int button, int dialogLayout) throws Exception {
		click(screen, button);
		await(() -> ShadowDialog.getLatestDialog().findViewById(dialogLayout) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(screen.isFinishing());
		dialog.findViewById(dialogLayout).performClick();
		assertTrue(screen.isFinishing());
	}
}
