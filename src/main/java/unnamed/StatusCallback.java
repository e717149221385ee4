/*
 * Passes each Status it receives straight to the stored a.d callback, unchanged. There is no
 * success check and none of the listener removal done by the Remove*ListenerCallback classes.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a;
import com.google.android.gms.wearable.internal.au;

public class StatusCallback extends com.google.android.gms.wearable.internal.a {
    final au client;
    final a.d callback;

    public StatusCallback(au client, a.d callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void a(Status status) {
        this.callback.a(status);
    }
}
