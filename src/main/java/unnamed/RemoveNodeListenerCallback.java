/*
 * Relays each Status to the stored a.d callback. When the status is not a success, it first
 * removes the NodeListener from the collection that au.d returns for the stored client.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.internal.au;

public class RemoveNodeListenerCallback extends com.google.android.gms.wearable.internal.a {
    final au client;
    final NodeApi.NodeListener listener;
    final a.d callback;

    public RemoveNodeListenerCallback(au client, NodeApi.NodeListener listener,
                                      a.d callback) {
        this.client = client;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void a(Status status) {
        if (!status.isSuccess()) {
            // The collection object is its own lock here, and removing a listener that is not in
            // it leaves the collection unchanged.
            synchronized (au.d(this.client)) {
                au.d(this.client).remove(this.listener);
            }
        }
        this.callback.a(status);
    }
}
