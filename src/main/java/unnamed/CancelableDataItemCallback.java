/*
 * Delivers a data-item response to an a.d callback. When the response signals failure, it also
 * cancels a list of FutureTask<Boolean> objects; that list is the same reference passed to the
 * constructor.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.internal.am;
import com.google.android.gms.wearable.internal.f;

import java.util.List;
import java.util.concurrent.FutureTask;

public class CancelableDataItemCallback extends com.google.android.gms.wearable.internal.a {
    private final a.d<DataApi.DataItemResult> callback;
    private final List<FutureTask<Boolean>> tasks;

    public CancelableDataItemCallback(a.d<DataApi.DataItemResult> callback,
                                      List<FutureTask<Boolean>> tasks) {
        this.callback = callback;
        this.tasks = tasks;
    }

    @Override
    public void a(am response) {
        // The callback always receives the result first, built from the response's status code and
        // alO, even when that code marks failure.
        this.callback.a(new f.a(new Status(response.statusCode), response.alO));

        // Only code 0 counts as success, and any other value triggers the loop. An empty list
        // cancels nothing, and cancel(true) may interrupt a task that is already running.
        if (response.statusCode != 0) {
            for (FutureTask<Boolean> cancelFuture : tasks) {
                // On failure, cancel all the pending tasks.
                cancelFuture.cancel(true);
            }
        }
    }
}
