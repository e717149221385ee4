/*
 * Carries a Uri. When a runs, it casts the supplied client to au and passes itself and the Uri to
 * au.c.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.internal.au;
import com.google.android.gms.wearable.internal.f;

public class DeleteDataItemsCall extends WearableCall {
    final f client;
    final Uri uri;

    public DeleteDataItemsCall(f client, Uri uri) {
        this.client = client;
        this.uri = uri;
    }

    @Override
    protected void a(Api.a client) {
        au wearable = (au) client;
        wearable.c(this, uri);
    }

    protected DataApi.DeleteDataItemsResult createResult(Status status) {
        // On failure, the given status is kept and paired with 0 as the second f.b field; c
        // returns this result.
        return new f.b(status, 0);
    }

    @Override
    protected Result c(Status status) {
        return createResult(status);
    }
}
