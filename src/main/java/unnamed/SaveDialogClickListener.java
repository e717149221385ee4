package unnamed;

import android.app.Dialog;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.obnezo.videoeditor.EditScreen;

/**
 * Tap on the save dialog: closes it, leaving the screen on its current video, and shows the
 * interstitial if one has loaded, else asks for one.
 */
public class SaveDialogClickListener implements View.OnClickListener {
	final EditScreen screen;

	private final Dialog dialog;

	public SaveDialogClickListener(EditScreen screen, Dialog dialog) {
		this.screen = screen;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The catch covers an interstitial or request that failed to be built in onCreate.
		try {
			InterstitialAd ad = EditScreen.getInterstitialAd(screen);
			if (ad.isLoaded()) {
				ad.show();
			} else {
				ad.loadAd(screen.adRequest);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
