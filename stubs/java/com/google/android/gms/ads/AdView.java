// Stand-in for Google Play Services' ads AdView: only the members this app calls; ads never load.
// A plain View, so a layout can hold it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Ads never load here: the request is dropped and the view stays blank. */
	public void loadAd(AdRequest request) {
	}
}
