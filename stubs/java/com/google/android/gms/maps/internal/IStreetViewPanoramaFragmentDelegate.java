// Stand-in for Google Play Services' maps.internal IStreetViewPanoramaFragmentDelegate: only the
// calls this app forwards from its fragment lifecycle.
package com.google.android.gms.maps.internal;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.dynamic.d;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

public interface IStreetViewPanoramaFragmentDelegate {
	void onCreate(Bundle savedInstanceState) throws RemoteException;

	d onCreateView(d inflater, d container, Bundle savedInstanceState) throws RemoteException;

	void onDestroy() throws RemoteException;

	void onDestroyView() throws RemoteException;

	void onInflate(d activity, StreetViewPanoramaOptions options, Bundle savedInstanceState) throws RemoteException;

	void onLowMemory() throws RemoteException;

	void onPause() throws RemoteException;

	void onResume() throws RemoteException;

	void onSaveInstanceState(Bundle outState) throws RemoteException;
}
