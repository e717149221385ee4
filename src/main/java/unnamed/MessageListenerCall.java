/*
 * Carries a MessageListener. When a runs, it casts the supplied client to au and passes itself and
 * the listener to au.a.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.internal.ae;
import com.google.android.gms.wearable.internal.au;

public class MessageListenerCall extends WearableCall {
    final ae client;
    final MessageApi.MessageListener listener;

    public MessageListenerCall(ae client, MessageApi.MessageListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    protected void a(Api.a client) {
        au wearable = (au) client;
        wearable.a(this, listener);
    }

    public Status createFailure(Status status) {
        // The passed status is discarded, so c reports every failure as a new Status with code 13.
        return new Status(13);
    }

    @Override
    public Result c(Status status) {
        return createFailure(status);
    }
}
