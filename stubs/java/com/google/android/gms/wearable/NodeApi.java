// Stand-in for Google Play Services' wearable NodeApi: only the nested types this app uses.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Result;

public interface NodeApi {

	interface NodeListener {
	}

	interface GetConnectedNodesResult extends Result {
	}

	interface GetLocalNodeResult extends Result {
	}
}
