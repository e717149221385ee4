/*
 * Forwards every Status to the stored a.d callback. For a non-success status, it first removes the
 * DataListener from the collection that au.b returns for the stored client.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.internal.au;

public class RemoveDataListenerCallback extends com.google.android.gms.wearable.internal.a {
    final au client;
    final DataApi.DataListener listener;
    final a.d callback;

    public RemoveDataListenerCallback(au client, DataApi.DataListener listener, a.d callback) {
        this.client = client;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void a(Status status) {
        if (!status.isSuccess()) {
            // The removal runs while synchronized on the collection itself, and the callback is
            // invoked afterwards, outside that lock.
            synchronized (au.b(this.client)) {
                au.b(this.client).remove(this.listener);
            }
        }
        this.callback.a(status);
    }
}
