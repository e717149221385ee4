/*
 * Builds an ah.b result from a z response and forwards it to the stored a.d callback without
 * checking the code. The result holds a Status built from statusCode together with the alQ value.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a;
import com.google.android.gms.wearable.internal.ah;
import com.google.android.gms.wearable.internal.au;
import com.google.android.gms.wearable.internal.z;

public class LocalNodeCallback extends com.google.android.gms.wearable.internal.a {
    final au client;
    final a.d callback;

    public LocalNodeCallback(au client, a.d callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void a(z response) {
        this.callback.a(new ah.b(new Status(response.statusCode), response.alQ));
    }
}
