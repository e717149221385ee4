/*
 * Carries a DataListener and an IntentFilter array. When a runs, it casts the supplied client to
 * au and passes itself, the listener and the array to au.a.
 */
package unnamed;

import android.content.IntentFilter;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.internal.au;
import com.google.android.gms.wearable.internal.f;

public class AddDataListenerCall extends WearableCall {
    final f client;
    final DataApi.DataListener listener;
    final IntentFilter filters[];

    public AddDataListenerCall(f client, DataApi.DataListener listener,
                               IntentFilter filters[]) {
        this.client = client;
        this.listener = listener;
        this.filters = filters;
    }

    @Override
    protected void a(Api.a client) {
        au wearable = (au) client;
        wearable.a(this, listener, filters);
    }

    public Status createFailure(Status status) {
        // The incoming status is ignored, so every failure result carries code 13 instead of the
        // original code; c delegates here.
        return new Status(13);
    }

    @Override
    public Result c(Status status) {
        return createFailure(status);
    }
}
