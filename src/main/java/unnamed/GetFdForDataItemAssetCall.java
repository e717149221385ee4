/*
 * Follows the same flow as GetFdForAssetCall but for a DataItemAsset. The supplied client is cast
 * to au, and this call plus the asset go to au.a.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataItemAsset;
import com.google.android.gms.wearable.internal.au;
import com.google.android.gms.wearable.internal.f;

public class GetFdForDataItemAssetCall extends WearableCall {
    final f client;
    final DataItemAsset asset;

    public GetFdForDataItemAssetCall(f client, DataItemAsset asset) {
        this.client = client;
        this.asset = asset;
    }

    @Override
    protected void a(Api.a client) {
        au wearable = (au) client;
        wearable.a(this, asset);
    }

    protected DataApi.GetFdForAssetResult createResult(Status status) {
        // On failure, returns f.c with the given status and null, the same as the Asset variant.
        return new f.c(status, null);
    }

    @Override
    protected Result c(Status status) {
        return createResult(status);
    }
}
