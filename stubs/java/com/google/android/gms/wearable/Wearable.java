// Stand-in for Google Play Services' wearable Wearable: only the member this app reads, yH, the key
// of the wearable client every call runs against.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.wearable.internal.au;

public final class Wearable {
	public static final Api.c<au> yH = new Api.c<au>();

	private Wearable() {
	}
}
