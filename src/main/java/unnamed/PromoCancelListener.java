/*
 * When the promo dialog is cancelled, dismisses it and finishes the activity held in the owner's
 * context. That context must be an Activity for the cast to succeed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

class PromoCancelListener implements DialogInterface.OnCancelListener {

	final PromoDialog owner;

	PromoCancelListener(PromoDialog owner) {

		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		((Activity) owner.context).finish();
	}

}
