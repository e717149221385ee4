package unnamed;

import android.app.Dialog;
import android.view.View;

import com.obnezo.videoeditor.AddAudio;

/**
 * A tap on the failure dialog closes it, then ends the add-audio screen.
 */
public class AddAudioDismissListener implements View.OnClickListener {
	final AddAudio audio;
	private final Dialog dialog;

	public AddAudioDismissListener(AddAudio audio, Dialog dialog) {
		this.audio = audio;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		audio.finish();
	}
}
