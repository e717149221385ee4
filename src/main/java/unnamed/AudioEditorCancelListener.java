/*
 * When a dialog is cancelled, this listener dismisses that dialog and then calls finish on the
 * AudioEditor given at construction; it touches no other state.
 */
package unnamed;

import android.content.DialogInterface;

import com.evnonex.category.AudioEditor;

public class AudioEditorCancelListener implements DialogInterface.OnCancelListener {
    final AudioEditor editor;

    public AudioEditorCancelListener(AudioEditor audioEditor) {
        this.editor = audioEditor;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        this.editor.finish();
    }
}
