/*
 * Carries a PutDataRequest. When a runs, it casts the supplied client to au and passes itself and
 * the request to au.a.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.internal.au;
import com.google.android.gms.wearable.internal.f;

public class PutDataCall extends WearableCall {
    final f client;
    final PutDataRequest request;

    public PutDataCall(f client, PutDataRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    protected void a(Api.a client) {
        au wearable = (au) client;
        wearable.a(this, request);
    }

    public DataApi.DataItemResult createResult(Status status) {
        // On failure, returns an f.a with the given status and a null data item, the same shape
        // GetDataItemCall uses; c returns this result.
        return new f.a(status, null);
    }

    @Override
    public Result c(Status status) {
        return createResult(status);
    }
}
