package unnamed;

import android.content.DialogInterface;

import com.google.android.gms.ads.InterstitialAd;
import com.obnezo.videoeditor.EditScreen;

/**
 * Back key on the save dialog: closes it, leaving the screen on its current video, and shows the
 * interstitial if one has loaded, else asks for one.
 */
public class SaveDialogCancelListener implements DialogInterface.OnCancelListener {
	final EditScreen screen;

	public SaveDialogCancelListener(EditScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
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
