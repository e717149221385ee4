// Stand-in for Google Play Services' maps MapsInitializer: Play Services are not available here,
// so initialize always says so.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

public final class MapsInitializer {

	/** Error code for Play Services missing from the device. */
	private static final int SERVICE_MISSING = 1;

	private MapsInitializer() {
	}

	public static void initialize(Context context) throws GooglePlayServicesNotAvailableException {
		throw new GooglePlayServicesNotAvailableException(SERVICE_MISSING);
	}
}
