/*
 * Wraps an x response as an f.c result and passes it to the stored a.d callback. The result holds
 * a Status built from statusCode with the alP value; both GetFd call classes use the same f.c with
 * null on failure.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a;
import com.google.android.gms.wearable.internal.au;
import com.google.android.gms.wearable.internal.f;
import com.google.android.gms.wearable.internal.x;

public class FdForAssetCallback extends com.google.android.gms.wearable.internal.a {
    final au client;
    final a.d callback;

    public FdForAssetCallback(au client, a.d callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void a(x response) {
        this.callback.a(new f.c(new Status(response.statusCode), response.alP));
    }
}
