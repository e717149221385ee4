/*
 * Creates the StreetViewFragmentLifecycle for a support Fragment once both the activity, through
 * attachActivity, and the holder, through the overridden a, have arrived. Each arrival calls
 * initStreetViewFragment, so the two can come in either order. Creation runs only when both are
 * set and gH() returns null. It initializes maps, obtains an IStreetViewPanoramaFragmentDelegate
 * for the activity, and gives the holder a lifecycle built from that delegate and the fragment. A
 * RemoteException becomes RuntimeRemoteException, while GooglePlayServicesNotAvailableException is
 * swallowed and leaves nothing created.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;
import android.support.v4.app.Fragment;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.dynamic.a;
import com.google.android.gms.dynamic.e;
import com.google.android.gms.dynamic.f;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.internal.IStreetViewPanoramaFragmentDelegate;
import com.google.android.gms.maps.internal.u;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public class StreetViewFragmentCreator extends a<StreetViewFragmentLifecycle> {
  private Activity activity;
  protected f<StreetViewFragmentLifecycle> delegateHolder;
  private final Fragment fragment;

  public StreetViewFragmentCreator(Fragment fragment)
  {
    this.fragment = fragment;
  }

  /**
   * Static entry point for supplying the activity. It can trigger creation right away if the
   * holder is already set.
   */
  public static void attachActivity(StreetViewFragmentCreator creator, Activity activity) {
    creator.setActivity(activity);
  }

  private void setActivity(Activity activity) {
    this.activity = activity;
    initStreetViewFragment();
  }

  public void initStreetViewFragment()
  {
    // Until both the activity and the holder are present, this does nothing. The later of the two
    // calls does the work.
    if ((this.activity != null) && (this.delegateHolder != null) && (gH() == null))
    {
      try
      {
        MapsInitializer.initialize(this.activity);
        IStreetViewPanoramaFragmentDelegate panoramaFragmentDelegate = u.H(this.activity).j(e.h(this.activity));
        this.delegateHolder.a(new StreetViewFragmentLifecycle(this.fragment, panoramaFragmentDelegate));
      }
      catch (RemoteException remoteException)
      {
        throw new RuntimeRemoteException(remoteException);
      }
      catch (GooglePlayServicesNotAvailableException notAvailableException)
      {
      }
    }
  }

  @Override
  protected void a(f<StreetViewFragmentLifecycle> holder)
  {
    this.delegateHolder = holder;
    initStreetViewFragment();
  }
}
