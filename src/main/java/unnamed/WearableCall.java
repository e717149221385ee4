/*
 * Generic base for the call classes here. It fixes the client type of a.b to au and hands
 * Wearable.yH to the a.b constructor.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.a;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.internal.au;

abstract class WearableCall<R extends Result>
        extends a.b<R, au> {

    public WearableCall() {
        super(Wearable.yH);
    }
}
