/*
 * Carries a NodeListener. When a runs, it casts the supplied client to au and passes itself and
 * the listener to au.a.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.internal.ah;
import com.google.android.gms.wearable.internal.au;

public class AddNodeListenerCall extends WearableCall {
    final ah client;
    final NodeApi.NodeListener listener;

    public AddNodeListenerCall(ah client, NodeApi.NodeListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    protected void a(Api.a client) {
        au wearable = (au) client;
        wearable.a(this, listener);
    }

    public Status createFailure(Status status) {
        // Discards the passed status; c returns this fixed code-13 Status for every failure.
        return new Status(13);
    }

    @Override
    public Result c(Status status) {
        return createFailure(status);
    }
}
