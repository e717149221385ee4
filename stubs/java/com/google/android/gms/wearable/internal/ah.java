// Stand-in for Google Play Services' obfuscated wearable.internal class ah, the NodeApi client:
// only its result types this app builds (a: connected nodes, b: local node).
package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;

import java.util.List;

public class ah implements NodeApi {

	public static class a implements NodeApi.GetConnectedNodesResult {
		private final Status status;
		private final List<Node> nodes;

		public a(Status status, List<Node> nodes) {
			this.status = status;
			this.nodes = nodes;
		}
	}

	public static class b implements NodeApi.GetLocalNodeResult {
		private final Status status;
		private final Node node;

		public b(Status status, Node node) {
			this.status = status;
			this.node = node;
		}
	}
}
