/*
 * Carries a DataListener. When a runs, it casts the supplied client to au and calls au.a with
 * itself and the listener, without the filter array that AddDataListenerCall passes.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.internal.au;
import com.google.android.gms.wearable.internal.f;

public class RemoveDataListenerCall extends WearableCall {
    final f client;
    final DataApi.DataListener listener;

    public RemoveDataListenerCall(f client, DataApi.DataListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    protected void a(Api.a client) {
        au wearable = (au) client;
        wearable.a(this, listener);
    }

    public Status createFailure(Status status) {
        // The given status is ignored, and every failure becomes a Status with code 13.
        return new Status(13);
    }

    @Override
    public Result c(Status status) {
        return createFailure(status);
    }
}
