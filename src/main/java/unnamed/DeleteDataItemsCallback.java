/*
 * Builds an f.b result from a p response and forwards it to the stored a.d callback. The result
 * holds a Status built from statusCode plus the alL value; DeleteDataItemsCall uses the same f.b
 * shape with 0 on failure.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a;
import com.google.android.gms.wearable.internal.au;
import com.google.android.gms.wearable.internal.f;
import com.google.android.gms.wearable.internal.p;

public class DeleteDataItemsCallback extends com.google.android.gms.wearable.internal.a {
    final au client;
    final a.d callback;

    public DeleteDataItemsCallback(au client, a.d callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void a(p response) {
        this.callback.a(new f.b(new Status(response.statusCode), response.alL));
    }
}
