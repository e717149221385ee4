/*
 * Needs no input beyond the f reference. When a runs, it casts the supplied client to au and calls
 * au.o with itself.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.internal.au;
import com.google.android.gms.wearable.internal.f;

public class GetAllDataItemsCall extends WearableCall {
    final f client;

    public GetAllDataItemsCall(f client) {
        this.client = client;
    }

    @Override
    protected void a(Api.a client) {
        au wearable = (au) client;
        wearable.o(this);
    }

    protected DataItemBuffer createResult(Status status) {
        // On failure, only the status code is turned into a DataHolder by DataHolder.af and then
        // wrapped in a DataItemBuffer, so the result is a buffer rather than a Status.
        return new DataItemBuffer(DataHolder.af(status.getStatusCode()));
    }

    @Override
    protected Result c(Status status) {
        return createResult(status);
    }
}
