// Stand-in for Google Play Services' obfuscated maps.internal class t: only the member this app
// calls, a, which puts a Parcelable into a Bundle under a key.
package com.google.android.gms.maps.internal;

import android.os.Bundle;
import android.os.Parcelable;

public final class t {

	private t() {
	}

	public static void a(Bundle bundle, String key, Parcelable value) {
		bundle.putParcelable(key, value);
	}
}
