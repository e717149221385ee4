// Stand-in for Google Play Services' wearable DataApi: only the nested types this app uses.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Result;

public interface DataApi {

	interface DataListener {
	}

	interface DataItemResult extends Result {
	}

	interface DeleteDataItemsResult extends Result {
	}

	interface GetFdForAssetResult extends Result {
	}
}
