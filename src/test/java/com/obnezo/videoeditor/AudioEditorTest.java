/*
 * Robolectric tests that drive the audio editor from the category screen. Each test opens the app
 * through Flow, taps the Audio button, answers the picker with a tone that ffmpeg made, and then
 * plays, drags the range bar, cuts, or sets a ringtone. Written cuts are checked with ffprobe
 * through AddAudioTest.probe, along with the latest toast and the default ringtone that
 * RingtoneManager reports. Flow.await idles the main looper until the cut's result appears.
 */
package com.obnezo.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.evnonex.category.AudioEditor;
import com.evnonex.category.EditCategory;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AudioEditorTest {

	@Test
	public void playTogglesAndSaveCutsTheDraggedRange() throws Exception {
		// The editor opens on a 20-second mp3 tone, and its song is already playing.
		AudioEditor editor = open(Flow.category(), Flow.tone("song.mp3", 20));
		View play = editor.findViewById(R.id.btnPlay);
		assertTrue(editor.mediaPlayer.isPlaying());
		// A touch on the video view pauses both the media player and the video view and shows the
		// play button. A touch on the play button restarts both and hides the button again.
		Flow.touch(editor.videoView);
		assertFalse(editor.mediaPlayer.isPlaying() || editor.videoView.isPlaying());
		assertEquals(View.VISIBLE, play.getVisibility());
		Flow.touch(play);
		assertTrue(editor.mediaPlayer.isPlaying() && editor.videoView.isPlaying());
		assertEquals(View.GONE, play.getVisibility());

		// After this step the range is 5 s to 12 s, so every cut in this test should last 7 s.
		chooseFiveToTwelve(editor);
		// Files of the names the next seconds give are there already: the cut replaces its one.
		File cutter = new File(Environment.getExternalStorageDirectory(), "VideoEditor/AudioCutter");
		cutter.mkdirs();
		long now = System.currentTimeMillis() / 1000;
		// Each placeholder holds three bytes of text. If the cut failed to overwrite the file
		// carrying its name, the probe below would fail on that file.
		for (long second = now; second < now + 5; second++) Files.write(new File(cutter, second + ".mp3").toPath(), "old".getBytes());
		Flow.click(editor, R.id.trimButton);
		Dialog result = awaitResultDialog();
		File cut = new File(AudioEditor.getMediaPath(editor));
		assertTrue(cut.getPath(), cut.getPath().matches(".*/VideoEditor/AudioCutter/[0-9]+\\.mp3"));
		// The probe rounds the length to a tenth, so a 7.02 s output reads as 7.0.
		assertEquals("mp3,7.0", probe(cut));
		// Saving a cut sets no default ringtone.
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(editor, RingtoneManager.TYPE_RINGTONE));
		// The yes button of the result dialog closes the editor.
		result.findViewById(R.id.btn_yes).performClick();
		assertTrue(editor.isFinishing());
	}

	@Test
	public void ringtoneSetsTheCutOfAWavAsDefaultRingtone() throws Exception {
		AudioEditor editor = open(Flow.category(), Flow.tone("song.wav", 20));
		chooseFiveToTwelve(editor);
		// On this screen the cancelButton is the ringtone action: it cuts the range and then sets
		// the result as the ringtone.
		Flow.click(editor, R.id.cancelButton);
		awaitResultDialog();
		File cut = new File(AudioEditor.getMediaPath(editor));
		assertTrue(cut.getPath(), cut.getPath().endsWith(".wav"));
		// A wav cut keeps 16-bit little-endian PCM audio.
		assertEquals("pcm_s16le,7.0", probe(cut));
		assertEquals("Set as ringtone success..", ShadowToast.getTextOfLatestToast());
		Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(editor, RingtoneManager.TYPE_RINGTONE);
		// The ringtone Uri must resolve to a media row whose display name is the cut's file name
		// and whose IS_RINGTONE flag is 1.
		try (Cursor row = editor.getContentResolver().query(ringtone, new String[] {
				MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.Audio.Media.IS_RINGTONE }, null, null, null)) {
			assertTrue(row.moveToFirst());
			assertEquals(cut.getName(), row.getString(0));
			assertEquals(1, row.getInt(1));
		}
	}

	@Test
	public void failuresShowAToastAndSetNoRingtone() throws Exception {
		EditCategory category = Flow.category();
		File notAudio = new File(category.getFilesDir(), "note.mp3");
		Files.write(notAudio.toPath(), "not a song".getBytes());
		Flow.click(category, R.id.btnAudio);
		Flow.pick(category, Uri.fromFile(notAudio));
		// A file named .mp3 that holds text is refused when it is picked, before any editor opens.
		assertEquals("unsupported audio file", ShadowToast.getTextOfLatestToast());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the buttons take taps again
		File song = Flow.tone("song.m4a", 8);
		AudioEditor editor = open(category, song);
		assertTrue(song.delete()); // gone before the cut starts: ffmpeg fails
		Flow.click(editor, R.id.cancelButton);
		// The cut runs in the background, so the test polls for the failure toast.
		Flow.await(() -> "Unable to cut this audio..".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(editor.isFinishing());
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(editor, RingtoneManager.TYPE_RINGTONE));
		// The failed cut leaves its output folder empty.
		assertEquals(0, new File(AudioEditor.getMediaPath(editor)).getParentFile().list().length);
	}

	@Test
	public void homePausesTheSongAndClosingTheEditorReleasesIt() throws Exception {
		EditCategory category = Flow.category();
		Flow.click(category, R.id.btnAudio);
		Flow.pick(category, Uri.fromFile(Flow.tone("song.mp3", 20)));
		// started returns the controller, so the helper can drive home (pause and stop), return,
		// and destroy. It expects the player in the END state after destroy.
		ActivityController<AudioEditor> screen = Flow.started(category, AudioEditor.class);
		Flow.songPausesAtHomeAndIsReleasedAtClose(screen, screen.get().mediaPlayer, R.id.btnPlay);
	}

	/** The category screen's Audio button, the song picked: the audio editor, playing. */
	private static AudioEditor open(EditCategory category, File song) {
		Flow.click(category, R.id.btnAudio);
		Flow.pick(category, Uri.fromFile(song));
		return Flow.next(category, AudioEditor.class);
	}

	/**
	 * On the 20-second tone the left thumb goes from 0 to 0.25 of the track (5 s) and the right
	 * thumb from 1 to 0.6 (12 s). The labels then read 00:05 and 00:12, and the cut fields hold 5
	 * and 12.
	 */
	private static void chooseFiveToTwelve(AudioEditor editor) {
		View bar = AudioEditor.getRangeSeekBar(editor);
		Flow.dragBar(bar, 0, 0.25);
		Flow.dragBar(bar, 1, 0.6);
		assertEquals("00:05", AudioEditor.getStartTimeView(editor).getText().toString());
		assertEquals("00:12", AudioEditor.getEndTimeView(editor).getText().toString());
		assertEquals(5, editor.cutStartTime);
		assertEquals(12, editor.cutEndTime);
	}

	private static Dialog awaitResultDialog() throws Exception {
		// The condition holds only once the latest dialog contains btn_yes, which marks the result
		// dialog.
		Flow.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes) != null);
		return ShadowDialog.getLatestDialog();
	}

	/** Codec and length in seconds, to a tenth. */
	private static String probe(File file) {
		String[] codecAndLength = AddAudioTest.probe(file, "a:0", "stream=codec_name:format=duration").split("\\s+");
		// ffprobe prints the codec, then the duration, separated by whitespace. For example, "mp3
		// 7.0123" gives round(70.123) / 10.0, which is 7.0, and the method returns "mp3,7.0".
		return codecAndLength[0] + "," + Math.round(Double.parseDouble(codecAndLength[1]) * 10) / 10.0;
	}
}
