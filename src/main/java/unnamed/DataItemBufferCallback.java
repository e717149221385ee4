/*
 * Receives a DataHolder through Z, wraps it in a new DataItemBuffer and passes the buffer straight
 * to the stored a.d callback. It makes no status check of its own.
 */
package unnamed;

import com.google.android.gms.common.api.a;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.internal.au;

public class DataItemBufferCallback extends com.google.android.gms.wearable.internal.a {
    final au client;
    final a.d callback;

    public DataItemBufferCallback(au client, a.d callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void Z(DataHolder holder) {
        this.callback.a(new DataItemBuffer(holder));
    }
}
