// Stand-in for Google Play Services' ads AdListener: only the member this app overrides; ads
// never load, so it is never called here.
package com.google.android.gms.ads;

public abstract class AdListener {

	/** Told when an ad has loaded; a subclass overrides what it wants done. */
	public void onAdLoaded() {
	}
}
