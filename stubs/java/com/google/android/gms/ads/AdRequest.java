// Stand-in for Google Play Services' ads AdRequest and its Builder: only the members this app
// calls; ads never load, so a request carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
