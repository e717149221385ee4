/*
 * Wraps each DataHolder delivered to Z in a new DataItemBuffer and forwards it to the stored a.d
 * callback. It does the same as DataItemBufferCallback, with no filtering or status handling.
 */
package unnamed;

import com.google.android.gms.common.api.a;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.internal.au;

public class DataItemBufferHolderCallback extends com.google.android.gms.wearable.internal.a {
    final au client;
    final a.d callback;

    public DataItemBufferHolderCallback(au client, a.d callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void Z(DataHolder holder) {
        this.callback.a(new DataItemBuffer(holder));
    }
}
