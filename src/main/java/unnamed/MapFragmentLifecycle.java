/*
 * Forwards each fragment lifecycle callback to the IMapFragmentDelegate given at construction.
 * Every delegate call that can throw RemoteException has it rethrown as the unchecked
 * RuntimeRemoteException, so callers don't have to handle it. onStart and onStop make no delegate
 * call.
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
import com.google.android.gms.dynamic.d;
import com.google.android.gms.dynamic.e;
import com.google.android.gms.internal.hm;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.t;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public class MapFragmentLifecycle implements LifecycleDelegate {

	 /**
	  * Both fields are final and set once in the constructor. Every forwarding method relies on
	  * delegate.
	  */
	 private final IMapFragmentDelegate delegate;
    private final Fragment fragment;
	
	public MapFragmentLifecycle(Fragment fragment, IMapFragmentDelegate mapFragmentDelegate)
	  {
	    this.delegate = hm.f(mapFragmentDelegate);
	    this.fragment = hm.f(fragment);
	  }
	  
	  public IMapFragmentDelegate getDelegate() { return this.delegate; }

	  @Override
	  public void onCreate(Bundle bundle)
	  {
	    try
	    {
	      // A null bundle is replaced, so the delegate always gets a non-null bundle and the map
	      // options below have somewhere to go.
	      if (bundle == null) {
	        bundle = new Bundle();
	      }
	      Bundle arguments = this.fragment.getArguments();
	      // When the fragment's arguments hold a "MapOptions" entry, it is handed with the bundle
	      // to t.a before the delegate sees the bundle. Otherwise the bundle reaches the delegate
	      // unchanged.
	      if ((arguments != null) && (arguments.containsKey("MapOptions")))
	        t.a(bundle, "MapOptions", arguments.getParcelable("MapOptions"));
	      this.delegate.onCreate(bundle);
	    }
	    catch (RemoteException remoteException)
	    {
	      throw new RuntimeRemoteException(remoteException);
	    }
	  }

	  @Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
	  {
	    d viewWrapper;
	    try
	    {
	      // The inflater and container are passed through e.h, and the delegate's result comes
	      // back as a d.
	      viewWrapper = this.delegate.onCreateView(e.h(inflater), e.h(container), bundle);
	    }
	    catch (RemoteException remoteException)
	    {
	      throw new RuntimeRemoteException(remoteException);
	    }
	    // The d result is passed to e.e and cast to View. The cast fails if it yields anything
	    // else.
	    return (View)e.e(viewWrapper);
	  }

	  @Override
	  public void onDestroy()
	  {
	    try
	    {
	      this.delegate.onDestroy();
	    }
	    catch (RemoteException remoteException)
	    {
	      throw new RuntimeRemoteException(remoteException);
	    }
	  }

	  @Override
	  public void onDestroyView()
	  {
	    try
	    {
	      this.delegate.onDestroyView();
	    }
	    catch (RemoteException remoteException)
	    {
	      throw new RuntimeRemoteException(remoteException);
	    }
	  }

	  @Override
	  public void onInflate(Activity activity, Bundle attrs, Bundle savedInstanceState)
	  {
	    // This runs outside the try. A null attrs throws a NullPointerException, and a
	    // "MapOptions" entry that isn't a GoogleMapOptions throws a ClassCastException before the
	    // delegate is reached.
	    GoogleMapOptions mapOptions = (GoogleMapOptions)attrs.getParcelable("MapOptions");
	    try
	    {
	      this.delegate.onInflate(e.h(activity), mapOptions, savedInstanceState);
	    }
	    catch (RemoteException remoteException)
	    {
	      throw new RuntimeRemoteException(remoteException);
	    }
	  }

	  @Override
	  public void onLowMemory()
	  {
	    try
	    {
	      this.delegate.onLowMemory();
	    }
	    catch (RemoteException remoteException)
	    {
	      throw new RuntimeRemoteException(remoteException);
	    }
	  }

	  @Override
	  public void onPause()
	  {
	    try
	    {
	      this.delegate.onPause();
	    }
	    catch (RemoteException remoteException)
	    {
	      throw new RuntimeRemoteException(remoteException);
	    }
	  }

	  @Override
	  public void onResume()
	  {
	    try
	    {
	      this.delegate.onResume();
	    }
	    catch (RemoteException remoteException)
	    {
	      throw new RuntimeRemoteException(remoteException);
	    }
	  }

	  @Override
	  public void onSaveInstanceState(Bundle bundle)
	  {
	    try
	    {
	      // The delegate writes its state into the caller's bundle, so bundle must not be null
	      // here.
	      this.delegate.onSaveInstanceState(bundle);
	    }
	    catch (RemoteException remoteException)
	    {
	      throw new RuntimeRemoteException(remoteException);
	    }
	  }

	/**
	 * Left empty, so the delegate is never told about start.
	 */
	@Override
	public void onStart() {
		
	}

	/**
	 * Left empty, so the delegate is never told about stop.
	 */
	@Override
	public void onStop() {
		
	}
}
