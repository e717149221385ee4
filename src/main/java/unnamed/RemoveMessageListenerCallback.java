/*
 * Passes every Status to the stored a.d callback. Before that, when the status is not a success,
 * it removes the MessageListener from the collection that au.c returns for the stored client.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.internal.au;

public class RemoveMessageListenerCallback extends com.google.android.gms.wearable.internal.a {
    final au client;
    final MessageApi.MessageListener listener;
    final a.d callback;

    public RemoveMessageListenerCallback(au client, MessageApi.MessageListener listener, a.d callback) {
        this.client = client;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void a(Status status) {
        if (!status.isSuccess()) {
            // The remove happens inside a synchronized block on that collection, and the callback
            // runs only after the lock is released.
            synchronized (au.c(this.client)) {
                au.c(this.client).remove(this.listener);
            }
        }
        this.callback.a(status);
    }
}
