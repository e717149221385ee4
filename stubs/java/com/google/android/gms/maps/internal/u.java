// Stand-in for Google Play Services' obfuscated maps.internal class u: only the members this app
// calls. H(context) gives the creator of map and street view fragment delegates (i and j); Play
// Services are not available here, so H always says so and no creator exists.
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.dynamic.d;

public abstract class u {

	/** Error code for Play Services missing from the device. */
	private static final int SERVICE_MISSING = 1;

	public static u H(Context context) throws GooglePlayServicesNotAvailableException {
		throw new GooglePlayServicesNotAvailableException(SERVICE_MISSING);
	}

	public abstract IMapFragmentDelegate i(d activity) throws RemoteException;

	public abstract IStreetViewPanoramaFragmentDelegate j(d activity) throws RemoteException;
}
