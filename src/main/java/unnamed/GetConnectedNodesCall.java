/*
 * When a runs, it casts the supplied client to au and passes itself to au.q.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.internal.ah;
import com.google.android.gms.wearable.internal.au;

public class GetConnectedNodesCall extends WearableCall {
    final ah client;

    public GetConnectedNodesCall(ah client) {
        this.client = client;
    }

    @Override
    protected void a(Api.a client) {
        au wearable = (au) client;
        wearable.q(this);
    }

    protected NodeApi.GetConnectedNodesResult createResult(Status status) {
        // The failure result keeps the given status but has a null node list, so check the status
        // before reading nodes.
        return new ah.a(status, null);
    }

    @Override
    protected Result c(Status status) {
        return createResult(status);
    }
}
