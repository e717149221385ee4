// Stand-in for Google Play Services' obfuscated wearable.internal class au, the connected wearable
// client: only the members this app calls. Play Services are not available here, so no client is
// ever connected; the calls stay abstract.
package com.google.android.gms.wearable.internal;

import android.content.IntentFilter;
import android.net.Uri;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.a;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataItemAsset;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.PutDataRequest;

import java.util.ArrayList;
import java.util.List;

public abstract class au implements Api.a {
	// The listeners registered through this client, read under their own lock.
	private final List<DataApi.DataListener> dataListeners = new ArrayList<>();
	private final List<MessageApi.MessageListener> messageListeners = new ArrayList<>();
	private final List<NodeApi.NodeListener> nodeListeners = new ArrayList<>();

	public static List<DataApi.DataListener> b(au client) { return client.dataListeners; }

	public static List<MessageApi.MessageListener> c(au client) { return client.messageListeners; }

	public static List<NodeApi.NodeListener> d(au client) { return client.nodeListeners; }

	// Each call is answered through the call passed in. Data listeners: add (with filters), remove.
	public abstract void a(a.b<?, au> call, DataApi.DataListener listener, IntentFilter[] filters);

	public abstract void a(a.b<?, au> call, DataApi.DataListener listener);

	// Node listeners: add (a), remove (b). Message listeners: a.
	public abstract void a(a.b<?, au> call, NodeApi.NodeListener listener);

	public abstract void b(a.b<?, au> call, NodeApi.NodeListener listener);

	public abstract void a(a.b<?, au> call, MessageApi.MessageListener listener);

	// Data items: write; read the item at a Uri (a), the items under it (b), delete them (c).
	public abstract void a(a.b<?, au> call, PutDataRequest request);

	public abstract void a(a.b<?, au> call, Uri uri);

	public abstract void b(a.b<?, au> call, Uri uri);

	public abstract void c(a.b<?, au> call, Uri uri);

	// File descriptor of an asset, or of an asset named in a data item.
	public abstract void a(a.b<?, au> call, Asset asset);

	public abstract void a(a.b<?, au> call, DataItemAsset asset);

	// All data items (o), the local node (p), the connected nodes (q).
	public abstract void o(a.b<?, au> call);

	public abstract void p(a.b<?, au> call);

	public abstract void q(a.b<?, au> call);
}
