package unnamed;

import android.content.DialogInterface;

import com.obnezo.videoeditor.AddAudio;

/**
 * Cancelling the failure dialog also closes the add-audio screen, handing back the video it set.
 */
public class AddAudioCancelListener implements DialogInterface.OnCancelListener {
	final AddAudio audio;

	public AddAudioCancelListener(AddAudio audio) {
		this.audio = audio;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		audio.finish();
	}
}
