// Stand-in for Google Play Services' wearable DataItemBuffer: only what this app uses, a result
// made over a DataHolder.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.data.DataHolder;

public class DataItemBuffer implements Result {
	private final DataHolder holder;

	public DataItemBuffer(DataHolder holder) {
		this.holder = holder;
	}
}
