/*
 * Adapts a support-library Fragment's lifecycle to a Street View panorama fragment delegate that
 * is fixed at construction. Each host callback goes straight to the delegate. onCreate and
 * onInflate first supply the panorama options, taken from the fragment arguments or the inflation
 * bundle, so the delegate sees them before it builds its view.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.e;
import com.google.android.gms.internal.hm;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate;
import com.google.android.gms.maps.internal.t;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Forwards Fragment lifecycle calls to an IStreetViewPanoramaFragmentDelegate, as
 * MapFragmentLifecycle does for a map. Each RemoteException is rethrown unchecked as
 * RuntimeRemoteException.
 */
public class StreetViewFragmentLifecycle implements LifecycleDelegate {

	/**
	 * Every forwarded callback reaches this one delegate; it is set once in the constructor and
	 * never replaced.
	 */
	private final IStreetViewPanoramaFragmentDelegate delegate;
	private final Fragment fragment;

	public StreetViewFragmentLifecycle(Fragment fragment, IStreetViewPanoramaFragmentDelegate panoramaFragmentDelegate) {
		this.delegate = hm.f(panoramaFragmentDelegate);
		this.fragment = hm.f(fragment);
	}

	@Override
	public void onCreate(Bundle bundle) {
		try {
			// The delegate always receives a non-null bundle, holding the panorama options of the
			// fragment arguments.
			if (bundle == null) {
				bundle = new Bundle();
			}
			Bundle arguments = this.fragment.getArguments();
			// Options are copied only when the fragment has arguments holding that key; otherwise
			// the delegate gets the bundle as it came, or an empty one.
			if ((arguments != null) && (arguments.containsKey("StreetViewPanoramaOptions")))
				t.a(bundle, "StreetViewPanoramaOptions", arguments.getParcelable("StreetViewPanoramaOptions"));
			// The delegate gets the bundle only after the options are added, so it can read them
			// during its own creation.
			this.delegate.onCreate(bundle);
		} catch (RemoteException remoteException) {
			throw new RuntimeRemoteException(remoteException);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		try {
			// The inflater and container are passed wrapped, and the delegate's result is
			// converted and cast to View; a non-View result would throw ClassCastException here.
			return (View) e.e(this.delegate.onCreateView(e.h(inflater), e.h(container), bundle));
		} catch (RemoteException remoteException) {
			throw new RuntimeRemoteException(remoteException);
		}
	}

	@Override
	public void onDestroy() {
		try {
			this.delegate.onDestroy();
		} catch (RemoteException remoteException) {
			throw new RuntimeRemoteException(remoteException);
		}
	}

	@Override
	public void onDestroyView() {
		try {
			this.delegate.onDestroyView();
		} catch (RemoteException remoteException) {
			throw new RuntimeRemoteException(remoteException);
		}
	}

	@Override
	public void onInflate(Activity activity, Bundle attrs, Bundle savedInstanceState) {
		// The options are read before the remote call, outside the try; a bundle without the key
		// gives null options, which the delegate then receives.
		StreetViewPanoramaOptions panoramaOptions = (StreetViewPanoramaOptions) attrs.getParcelable("StreetViewPanoramaOptions");
		try {
			this.delegate.onInflate(e.h(activity), panoramaOptions, savedInstanceState);
		} catch (RemoteException remoteException) {
			throw new RuntimeRemoteException(remoteException);
		}
	}

	@Override
	public void onLowMemory() {
		try {
			this.delegate.onLowMemory();
		} catch (RemoteException remoteException) {
			throw new RuntimeRemoteException(remoteException);
		}
	}

	@Override
	public void onPause() {
		try {
			this.delegate.onPause();
		} catch (RemoteException remoteException) {
			throw new RuntimeRemoteException(remoteException);
		}
	}

	@Override
	public void onResume() {
		try {
			this.delegate.onResume();
		} catch (RemoteException remoteException) {
			throw new RuntimeRemoteException(remoteException);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		try {
			// The fragment's own bundle is passed, so whatever the delegate stores travels with
			// the fragment's saved state.
			this.delegate.onSaveInstanceState(bundle);
		} catch (RemoteException remoteException) {
			throw new RuntimeRemoteException(remoteException);
		}
	}

	/**
	 * onStart and onStop are not forwarded, as in MapFragmentLifecycle: the delegate takes neither.
	 */
	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}
}
