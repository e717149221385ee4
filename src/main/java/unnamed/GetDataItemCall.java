/*
 * Carries a Uri. When a runs, it passes itself and that Uri to au.a on the client cast to au; the
 * Uri argument separates this call from the listener and request calls that also use au.a.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.internal.au;
import com.google.android.gms.wearable.internal.f;

public class GetDataItemCall extends WearableCall {
    final f client;
    final Uri uri;

    public GetDataItemCall(f client, Uri uri) {
        this.client = client;
        this.uri = uri;
    }

    @Override
    protected void a(Api.a client) {
        au wearable = (au) client;
        wearable.a(this, uri);
    }

    protected DataApi.DataItemResult createResult(Status status) {
        // On failure, returns an f.a with the given status and no data item.
        return new f.a(status, null);
    }

    @Override
    protected Result c(Status status) {
        return createResult(status);
    }
}
