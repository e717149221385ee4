/*
 * Overrides the Status-taking a with an empty body, so any status delivered here is dropped and
 * nothing is forwarded.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.internal.au;

public class NoOpStatusCallback extends com.google.android.gms.wearable.internal.a {
    final au client;

    public NoOpStatusCallback(au client) {
        this.client = client;
    }

    @Override
    public void a(Status status) {
    }
}
