/*
 * A tap on the promo dialog's layout dismisses the dialog it was given, then finishes the activity
 * stored as the owner's context. That context must be an Activity for the cast to succeed.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class PromoClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final PromoDialog owner;

	PromoClickListener(PromoDialog owner, Dialog dialog) {

		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		
		dialog.dismiss();
		((Activity) owner.context).finish();
	}

}
