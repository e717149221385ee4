package unnamed;

import android.content.DialogInterface;

import com.evnonex.category.AudioEditor;

public class CancelDialogListener implements DialogInterface.OnCancelListener {
    final AudioEditor server;

    public CancelDialogListener(AudioEditor audioEditor) {
        this.server = audioEditor;
    }

    /**
     * Cancelling the dialog both dismisses it and calls finish on the editor.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        this.server.finish();
    }
}
