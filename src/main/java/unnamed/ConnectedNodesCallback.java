/*
 * Converts a t response into an ah.a result for the stored a.d callback. The result combines a
 * Status built from the response's status code with a list of its nodes.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.internal.ah;
import com.google.android.gms.wearable.internal.au;
import com.google.android.gms.wearable.internal.t;

import java.util.ArrayList;
import java.util.List;

public class ConnectedNodesCallback extends com.google.android.gms.wearable.internal.a {
    final au client;
    final a.d callback;

    public ConnectedNodesCallback(au client, a.d callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void a(t response) {
        // The nodes go into a fresh ArrayList, so the result's list is a separate object from the
        // response's alN collection.
        List<Node> nodes = new ArrayList<Node>();
        nodes.addAll(response.alN);
        this.callback.a(new ah.a(new Status(response.statusCode), nodes));
    }
}
