/*
 * Maps a v result to an f.a result and forwards it to the stored a.d callback. The result holds a
 * Status built from statusCode, with alO passed alongside. Unlike CancelableDataItemCallback, it
 * cancels nothing on failure.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a;
import com.google.android.gms.wearable.internal.au;
import com.google.android.gms.wearable.internal.f;
import com.google.android.gms.wearable.internal.v;

public class DataItemResultCallback extends com.google.android.gms.wearable.internal.a {
    final au client;
    final a.d callback;

    public DataItemResultCallback(au client, a.d callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void a(v result) {
        this.callback.a(new f.a(new Status(result.statusCode), result.alO));
    }
}
