/*
 * Cancel listener that just dismisses the canceled dialog and leaves the effects screen as it is.
 */
package unnamed;

import android.content.DialogInterface;

import com.obnezo.videoeditor.Effects;

public class EffectsCancelListener implements DialogInterface.OnCancelListener {
    final Effects effects;

    public EffectsCancelListener(Effects effects) {
        this.effects = effects;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
