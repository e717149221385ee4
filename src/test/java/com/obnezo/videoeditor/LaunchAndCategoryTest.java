/*
 * Drives the launcher and category screens through Robolectric and checks what each user action
 * leads to. It covers the ffmpeg binary copied to the cache with its path kept in default shared
 * preferences under "ffmpegPath", the promo dialog when that copy fails, the store buttons and
 * exit dialog, and the video, audio and merge pickers. The helpers at the bottom turn a button tap
 * plus a picker answer into the intent that was started. They clear Robolectric's record of
 * started activities each time, so every check sees only what the last action opened. Several
 * checks advance the main looper by one second, because the buttons accept one tap a second.
 */
package com.obnezo.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.evnonex.category.AudioEditor;
import com.evnonex.category.EditCategory;
import com.evnonex.ffmpegvideoedit.FfmpegAndroid;
import com.evnonex.videomerge.ShowVideoInGrid;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchAndCategoryTest {

	/**
	 * Only this prefix is compared, so the publisher name after it is not checked; both the market
	 * button and the exit dialog's second button must open a link starting with it.
	 */
	private static final String SEARCH = "market://search?q=pub:";

	@Test
	public void anOldCachedBinaryIsReplacedOnceAndItsPathStored() throws Exception {
		File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ffmpeg");
		// Stale bytes in place of the binary: the first launch must overwrite them with a working
		// ffmpeg and store that file's path.
		Files.write(cached.toPath(), "old".getBytes());
		LaunchActivity launch = Flow.launch();
		String path = PreferenceManager.getDefaultSharedPreferences(launch).getString("ffmpegPath", "");
		assertEquals(cached.getPath(), path);
		assertTrue(Flow.run(path, "-version").startsWith("ffmpeg version"));
		// Writing "old" again and launching a second time shows the copy is not repeated: the file
		// still reads "old" afterwards.
		Files.write(cached.toPath(), "old".getBytes());
		Flow.launch();
		assertEquals("old", new String(Files.readAllBytes(cached.toPath())));
	}

	@Test
	public void whenTheCopyFailsThePromoShowsAndATapCloses() throws Exception {
		File cache = RuntimeEnvironment.getApplication().getCacheDir();
		// Replacing the cache folder with a plain file of the same name makes writing the binary
		// there fail, which is the case this test needs.
		cache.delete();
		Files.write(cache.toPath(), "a file where the cache folder should be".getBytes());
		LaunchActivity launch = Flow.launch();
		Dialog promo = ShadowDialog.getLatestDialog();
		assertTrue(promo.isShowing());
		// A tap on the promo's layout must finish the launcher.
		promo.findViewById(R.id.layout).performClick();
		assertTrue(launch.isFinishing());
	}

	@Test
	public void aCopyThatBreaksOffIsMadeAgainOnTheNextStart() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Flow.launch();
		// A first launch made a full copy; deleting it leaves the next getFfmpegPath call to copy
		// it again, this time through the breaking wrapper.
		assertTrue(new File(app.getCacheDir(), "ffmpeg").delete());
		// The storage fills up after the first 4 KB of the binary.
		Context fullStorage = new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				Resources real = super.getResources();
				return new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
					@Override
					public InputStream openRawResource(int id) {
						return new InputStream() {
							private int left = 4096;

							@Override
							public int read() throws IOException {
								// The check comes before the decrement: reads 1 to 4096 return 0,
								// and once left has fallen to 0 the 4097th read and every later
								// one throw.
								if (left-- <= 0) throw new IOException("No space left on device");
								return 0;
							}
						};
					}
				};
			}
		};
		// With the copy broken off, no path is given back for the partial file.
		assertNull(new FfmpegAndroid().getFfmpegPath(fullStorage));
		// The next launch, on the real resources, must make a complete copy again, as ffmpeg
		// answering -version proves.
		LaunchActivity launch = Flow.launch();
		String path = PreferenceManager.getDefaultSharedPreferences(launch).getString("ffmpegPath", "");
		assertTrue(Flow.run(path, "-version").startsWith("ffmpeg version"));
	}

	@Test
	public void storeButtonsOpenTheStoreOnceASecondOrToastOffline() throws Exception {
		LaunchActivity launch = Flow.launch();
		Flow.click(launch, R.id.marketButton);
		assertTrue(opened(launch).getDataString().startsWith(SEARCH));
		// A tap within the same second, even on the other store button, opens nothing: both
		// buttons share one gate.
		Flow.click(launch, R.id.playstoreButton);
		assertNull(opened(launch));
		// After one second of looper time the gate lets a tap through again.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Flow.click(launch, R.id.playstoreButton);
		assertTrue(opened(launch).getDataString().startsWith("https://play.google.com/store/apps/details?id="));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		ConnectivityManager cm = (ConnectivityManager) launch.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Marking the active network disconnected makes the next tap toast instead of opening the
		// store.
		shadowOf(cm.getActiveNetworkInfo()).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		Flow.click(launch, R.id.marketButton);
		assertNull(opened(launch));
		assertEquals("Please Check Internet Connection..", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backOpensTheExitDialogWhoseButtonsLeave() throws Exception {
		LaunchActivity launch = Flow.launch();
		pressBack(launch);
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing() && !launch.isFinishing());
		// The loop_id button finishes the launcher and closes the dialog without opening any other
		// activity.
		exit.findViewById(R.id.loop_id).performClick();
		assertTrue(launch.isFinishing() && !exit.isShowing());
		assertNull(opened(launch));

		launch = Flow.launch();
		pressBack(launch);
		// The abc_id button opens the store search and also finishes the launcher.
		ShadowDialog.getLatestDialog().findViewById(R.id.abc_id).performClick();
		assertTrue(opened(launch).getDataString().startsWith(SEARCH));
		assertTrue(launch.isFinishing());
	}

	@Test
	public void videoPickOpensTheEditScreenForAClipWithAFrame() throws Exception {
		File clip = Flow.clip("clip.mp4", 1, 160, 120, "yellow");
		// A copy under external storage with a space in its name, reached below through a
		// documents-provider Uri rather than a file Uri.
		File stored = new File(Environment.getExternalStorageDirectory(), "DCIM/my clip.mkv");
		stored.getParentFile().mkdirs();
		Files.copy(clip.toPath(), stored.toPath());
		File text = new File(clip.getParent(), "notes.txt");
		Files.write(text.toPath(), "text".getBytes());
		// The tone carries the .mp4 extension, so it passes the extension check and is refused
		// later as unsupported media.
		File noFrame = Flow.tone("tone.mp4", 1);
		EditCategory category = Flow.category();

		Intent edit = pick(category, R.id.btnEditor, Uri.fromFile(clip));
		assertEquals(EditScreen.class.getName(), edit.getComponent().getClassName());
		assertEquals(clip.getPath(), edit.getStringExtra("videoPath"));
		// The content Uri must be resolved back to the file path under external storage.
		edit = pick(category, R.id.btnEditor, document("DCIM/my clip.mkv"));
		assertEquals(stored.getPath(), edit.getStringExtra("videoPath"));
		// A .txt file is refused by its extension, with the format toast.
		assertNull(pick(category, R.id.btnEditor, Uri.fromFile(text)));
		assertEquals("Supports only mp4,3gp,mkv and avi formats..", ShadowToast.getTextOfLatestToast());
		// An accepted extension that still can't be used gives a different toast.
		assertNull(pick(category, R.id.btnEditor, Uri.fromFile(noFrame)));
		assertEquals("unsupported media file..", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void audioPickOpensTheAudioEditorForPlayableAudio() throws Exception {
		File wav = new File(Environment.getExternalStorageDirectory(), "Music/song.wav");
		wav.getParentFile().mkdirs();
		// A one-second WAV made from ffmpeg's lavfi sine source, placed under external storage so
		// it can be reached by a document Uri.
		Flow.ffmpeg("-f", "lavfi", "-i", "sine=duration=1", wav.getPath());
		File ogg = Flow.tone("song.ogg", 1);
		File broken = new File(ogg.getParent(), "broken.mp3");
		Files.write(broken.toPath(), "not audio".getBytes());
		EditCategory category = Flow.category();

		Intent editor = pick(category, R.id.btnAudio, document("Music/song.wav"));
		assertEquals(AudioEditor.class.getName(), editor.getComponent().getClassName());
		assertEquals(wav.getPath(), editor.getStringExtra("audioPath"));
		// An .ogg file is refused by its extension alone.
		assertNull(pick(category, R.id.btnAudio, Uri.fromFile(ogg)));
		assertEquals("Audio format not supported,supports only MP3,M4A,AAC,WAV files", ShadowToast.getTextOfLatestToast());
		// An .mp3 whose bytes are not audio passes the extension check but is refused as
		// unsupported.
		assertNull(pick(category, R.id.btnAudio, Uri.fromFile(broken)));
		assertEquals("unsupported audio file", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mergeOpensTheGridOnceASecond() throws Exception {
		EditCategory category = Flow.category();
		Flow.click(category, R.id.btnMerger);
		// The second tap falls in the same second, so only one grid screen opens, and the next
		// call to opened returns null.
		Flow.click(category, R.id.btnMerger);
		assertEquals(ShowVideoInGrid.class.getName(), opened(category).getComponent().getClassName());
		assertNull(opened(category));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Flow.click(category, R.id.btnMerger);
		assertEquals(ShowVideoInGrid.class.getName(), opened(category).getComponent().getClassName());
	}

	/** The back key pressed and let go. */
	private static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The activity started last since the previous call, or null. */
	private static Intent opened(Activity from) {
		Intent started = shadowOf(from).getNextStartedActivity();
		// Clearing the rest of the record means the next call sees only activities started after
		// this one.
		shadowOf(from).clearNextStartedActivities();
		return started;
	}

	/** Taps the button, answers its picker with the Uri, and tells which screen opened; a second later. */
	private static Intent pick(Activity category, int button, Uri picked) {
		Flow.click(category, button);
		Flow.pick(category, picked);
		Intent started = opened(category);
		// Idling one second here lets the next tap through the one-tap-a-second gate.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// An intent that names no component counts as no screen opened and is reported as null.
		return started.getComponent() == null ? null : started;
	}

	private static Uri document(String underStorage) {
		// Uri.encode escapes the slash and the space, e.g. "DCIM/my clip.mkv" becomes
		// "DCIM%2Fmy%20clip.mkv" after the primary%3A prefix.
		return Uri.parse("content://com.android.externalstorage.documents/document/primary%3A" + Uri.encode(underStorage));
	}
}
