// Stand-in for Google Play Services' obfuscated internal class hm: only the member this app calls,
// f, which refuses a null reference.
package com.google.android.gms.internal;

public final class hm {

	private hm() {
	}

	public static <T> T f(T reference) {
		if (reference == null) {
			throw new NullPointerException();
		}
		return reference;
	}
}
