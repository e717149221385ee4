/*
 * Turns an aq response into an ae.a result and passes it to the stored a.d callback. The result
 * pairs a Status built from the response's statusCode with its amc field.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a;
import com.google.android.gms.wearable.internal.ae;
import com.google.android.gms.wearable.internal.aq;
import com.google.android.gms.wearable.internal.au;

public class ChannelResultCallback extends com.google.android.gms.wearable.internal.a {
    final au client;
    final a.d callback;

    public ChannelResultCallback(au client, a.d callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void a(aq response) {
        this.callback.a(new ae.a(new Status(response.statusCode), response.amc));
    }
}
