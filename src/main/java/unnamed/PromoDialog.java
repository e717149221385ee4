/*
 * Builds and shows a cancelable dialog from media_found_layout on a transparent window background.
 * Cancelling it or tapping its root layout both dismiss it and finish the activity held in
 * context, so that context must be an Activity.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;

import com.obnezo.videoeditor.R;

public class PromoDialog {

	Context context;

	public PromoDialog(Context context) {

		this.context = context;
	}

	public void show() {

		final Dialog dialog = new Dialog(context);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.media_found_layout);

		LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.layout);

		dialog.setCancelable(true);

		dialog.setOnCancelListener(new PromoCancelListener(this));

		dialog.show();

		// The layout was found after setContentView, so it can take its listener even though the
		// dialog is already showing.
		layout.setOnClickListener(new PromoClickListener(this, dialog));

	}
}
