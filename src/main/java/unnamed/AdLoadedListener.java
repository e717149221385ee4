/*
 * Shows the launch activity's interstitial ad as soon as the ad listener reports that loading has
 * finished.
 */
package unnamed;

import com.obnezo.videoeditor.LaunchActivity;
import com.google.android.gms.ads.AdListener;

public class AdLoadedListener extends AdListener {
    final LaunchActivity activity;

    public AdLoadedListener(LaunchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        // Shows the ad only when the interstitial itself reports loaded, so the callback alone
        // never triggers show.
        if (LaunchActivity.getInterstitialAd(activity).isLoaded()) {
            LaunchActivity.getInterstitialAd(activity).show();
        }
    }
}
