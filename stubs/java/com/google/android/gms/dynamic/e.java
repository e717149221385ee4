// Stand-in for Google Play Services' obfuscated dynamic class e: only the members this app calls,
// h (wrap an object as a d) and e (take the object back out).
package com.google.android.gms.dynamic;

public final class e implements d {
	private final Object wrapped;

	private e(Object wrapped) {
		this.wrapped = wrapped;
	}

	public static d h(Object object) {
		return new e(object);
	}

	/** The object inside a wrapper made by h; any other d throws ClassCastException. */
	public static Object e(d wrapper) {
		return ((e) wrapper).wrapped;
	}
}
