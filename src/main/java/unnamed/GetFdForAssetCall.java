/*
 * Carries an Asset. When a runs, it passes itself and that Asset to au.a on the client cast to au.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.internal.au;
import com.google.android.gms.wearable.internal.f;

public class GetFdForAssetCall extends WearableCall {
    final f client;
    final Asset asset;

    public GetFdForAssetCall(f client, Asset asset) {
        this.client = client;
        this.asset = asset;
    }

    @Override
    protected void a(Api.a client) {
        au wearable = (au) client;
        wearable.a(this, asset);
    }

    protected DataApi.GetFdForAssetResult createResult(Status status) {
        // On failure, keeps the given status with a null second field; this is the same f.c shape
        // that FdForAssetCallback fills with alP from a response.
        return new f.c(status, null);
    }

    @Override
    protected Result c(Status status) {
        return createResult(status);
    }
}
