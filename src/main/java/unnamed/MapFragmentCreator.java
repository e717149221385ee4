/*
 * Creates the MapFragmentLifecycle for a support Fragment once two inputs have both arrived: the
 * activity, through attachActivity, and the holder, through the overridden a. Each arrival calls
 * initMapFragment, so the two can come in either order. Creation happens only when both are set
 * and gH() returns null. A RemoteException is rethrown unchecked as RuntimeRemoteException, while
 * GooglePlayServicesNotAvailableException is swallowed and nothing is created.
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
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.u;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public class MapFragmentCreator extends a<MapFragmentLifecycle> {

	private Activity activity;
    protected f<MapFragmentLifecycle> delegateHolder;
    private final Fragment fragment;

    public MapFragmentCreator(Fragment fragment)
    {
      this.fragment = fragment;
    }

    public static void attachActivity(MapFragmentCreator creator, Activity activity) {
      creator.setActivity(activity);
    }

    private void setActivity(Activity activity) {
      this.activity = activity;
      initMapFragment();
    }

    public void initMapFragment()
    {
      // Until both the activity and the holder are present, this does nothing. A later call
      // retries.
      if ((this.activity != null) && (this.delegateHolder != null) && (gH() == null))
      {
        try
        {
          MapsInitializer.initialize(this.activity);
          // The delegate is obtained for this activity and wrapped together with the fragment
          // before it goes to the holder.
          IMapFragmentDelegate mapFragmentDelegate = u.H(this.activity).i(e.h(this.activity));
          this.delegateHolder.a(new MapFragmentLifecycle(this.fragment, mapFragmentDelegate));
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
    protected void a(f<MapFragmentLifecycle> holder)
    {
      this.delegateHolder = holder;
      initMapFragment();
    }

}
