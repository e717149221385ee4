package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evnonex.category.AudioEditor;

/**
 * A tap on the result dialog closes it, then ends the audio editor.
 */
public class AudioEditorDismissListener implements View.OnClickListener {
	final AudioEditor editor;
	private final Dialog dialog;

	public AudioEditorDismissListener(AudioEditor editor, Dialog dialog) {
		this.editor = editor;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		editor.finish();
	}
}
