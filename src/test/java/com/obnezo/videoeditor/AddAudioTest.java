/*
 * Robolectric tests drive adding a song from the edit screen. Grid item 2 picks the file, AddAudio
 * previews it, range drags choose a stretch and the start button muxes it. Results are checked
 * with ffmpeg and ffprobe commands run through Flow, comparing codecs, durations and loudness. A
 * failing case checks that the video stays as it was and the output directory stays empty. A
 * lifecycle case hands off to Flow's shared pause-and-release check.
 */
package com.obnezo.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddAudioTest {

	@Test
	public void muxPutsTheDraggedStretchOfTheSongUnderTheVideo() throws Exception {
		File clip = Flow.clip("clip.mp4", 20, 320, 240, "red");
		File song = rampingTone("song.mp3");
		EditScreen edit = Flow.editScreen(clip);
		pickAudio(edit, song);
		AddAudio add = Flow.next(edit, AddAudio.class);
		assertEquals("00:20", AddAudio.getEndTimeText(add).getText().toString());
		assertTrue(add.player.isPlaying());

		View bar = AddAudio.getRangeSeekBar(add);
		// On the 20-second range, thumb 0 at 0.25 and thumb 1 at 0.6 give 5 s and 12 s, so a
		// 7-second duration.
		Flow.dragBar(bar, 0, 0.25);
		Flow.dragBar(bar, 1, 0.6);
		assertEquals("00:05", AddAudio.getStartTimeText(add).getText().toString());
		assertEquals("00:12", AddAudio.getEndTimeText(add).getText().toString());
		assertEquals(5, add.startSeconds);
		assertEquals(7, add.durationSeconds);
		// Dragging pauses the preview and seeks it to the new start, 5000 ms within 100.
		assertFalse(add.player.isPlaying());
		assertEquals(5000, add.player.getCurrentPosition(), 100);

		Flow.click(add, R.id.startRequestButton);
		// The screen finishing marks the end of the mux; only then is the result read back on the
		// edit screen.
		Flow.await(add::isFinishing);
		Flow.returnTo(edit, add);
		File out = new File(edit.videoPath);
		assertTrue(out.getPath(), out.getPath().contains("/VideoEditor/MuxAudio/"));
		assertEquals("h264,320", probe(out, "v:0", "stream=codec_name,width"));
		assertEquals(7, Double.parseDouble(probe(out, "a:0", "stream=duration")), 0.1);
		// The video is cut at the 15 seconds chosen on the edit screen, not at the song's 7.
		assertEquals(15, Double.parseDouble(probe(out, "v:0", "format=duration")), 0.1);
		// The ramp's amplitude is 0.05*t, so loudness tells position. The output's first half
		// second must match the song at 5 s, amplitude about 0.25, within 1 dB.
		assertEquals(maxVolume(song, 5), maxVolume(out, 0), 1);
	}

	@Test
	public void failuresLeaveTheVideoAsItWas() throws Exception {
		File clip = Flow.clip("clip.mp4", 5, 320, 240, "blue");
		File notAudio = new File(clip.getParent(), "note.mp3");
		Files.write(notAudio.toPath(), "not a song".getBytes());
		EditScreen edit = Flow.editScreen(clip);
		List<MediaPlayer> probes = new ArrayList<MediaPlayer>();
		// Every MediaPlayer created while picking is recorded, so their final states can be
		// checked.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> probes.add(player));
		pickAudio(edit, notAudio);
		// A text file named .mp3 is rejected when picked, with this toast.
		assertEquals("unsupported audio file", ShadowToast.getTextOfLatestToast());

		File song = Flow.tone("song.m4a", 8);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the grid takes taps again
		pickAudio(edit, song);
		ShadowMediaPlayer.setCreateListener(null);
		// The players that tried each file as audio are released, whether it played or not.
		assertEquals(2, probes.size());
		for (MediaPlayer probe : probes) assertEquals(ShadowMediaPlayer.State.END, shadowOf(probe).getState());
		AddAudio add = Flow.next(edit, AddAudio.class);
		assertTrue(song.delete()); // gone before the mux starts: ffmpeg fails
		Flow.click(add, R.id.startRequestButton);
		// Waits for the error dialog, then taps its main view, which must finish AddAudio.
		Flow.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.alert_main) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.alert_main).performClick();
		assertTrue(add.isFinishing());
		Flow.returnTo(edit, add);
		assertEquals(clip.getPath(), edit.videoPath);
		// The failed mux leaves no file behind in the output directory.
		assertEquals(0, new File(AddAudio.getOutputDir(add)).list().length);
	}

	@Test
	public void homePausesTheSongAndClosingTheScreenReleasesIt() throws Exception {
		EditScreen edit = Flow.editScreen(Flow.clip("clip.mp4", 5, 320, 240, "red"));
		pickAudio(edit, Flow.tone("song.m4a", 8));
		ActivityController<AddAudio> screen = Flow.started(edit, AddAudio.class);
		Flow.songPausesAtHomeAndIsReleasedAtClose(screen, screen.get().player, R.id.playButton);
	}

	/** EditScreen's grid item 2 opens the audio picker, answered with the file. */
	private static void pickAudio(EditScreen edit, File audio) {
		GridView grid = (GridView) edit.findViewById(R.id.menuGrid);
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Flow.pick(edit, Uri.fromFile(audio));
	}

	/** A tone that grows louder each moment, so a stretch's loudness tells where it was taken. */
	static File rampingTone(String name) {
		File out = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
		// A 440 Hz sine whose amplitude rises by 0.05 each second over 20 s at 44100 Hz; at 12 s
		// it is 0.6.
		Flow.ffmpeg("-f", "lavfi", "-i", "aevalsrc=0.05*t*sin(2*PI*440*t):s=44100:d=20", out.getPath());
		return out;
	}

	static double maxVolume(File file, int from) {
		// Measures 0.5 s of the audio stream from the given second with volumedetect, sending the
		// output to null. The assert shows the full text if no max_volume line is found.
		String out = Flow.run("ffmpeg", "-ss", "" + from, "-t", "0.5", "-i", file.getPath(), "-map", "0:a",
				"-af", "volumedetect", "-f", "null", "-");
		Matcher m = Pattern.compile("max_volume: (-?[0-9.]+) dB").matcher(out);
		assertTrue(out, m.find());
		return Double.parseDouble(m.group(1));
	}

	static String probe(File file, String stream, String entries) {
		// csv=p=0 prints only the values, comma-joined, e.g. "h264,320"; trim drops the trailing
		// newline.
		return Flow.run("ffprobe", "-v", "error", "-select_streams", stream, "-show_entries", entries,
				"-of", "csv=p=0", file.getPath()).trim();
	}
}
