/*
 * Carries a Uri. When a runs, it casts the supplied client to au and passes itself and the Uri to
 * au.b; its failure handling matches GetAllDataItemsCall.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.internal.au;
import com.google.android.gms.wearable.internal.f;

public class GetDataItemBufferCall extends WearableCall {
    final f client;
    final Uri uri;

    public GetDataItemBufferCall(f client, Uri uri) {
        this.client = client;
        this.uri = uri;
    }

    @Override
    protected void a(Api.a client) {
        au wearable = (au) client;
        wearable.b(this, uri);
    }

    protected DataItemBuffer createResult(Status status) {
        // Only the integer code of the failure status reaches DataHolder.af, so any other detail
        // of the Status is dropped.
        return new DataItemBuffer(DataHolder.af(status.getStatusCode()));
    }

    @Override
    protected Result c(Status status) {
        return createResult(status);
    }
}
