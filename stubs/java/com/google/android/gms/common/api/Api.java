// Stand-in for Google Play Services' common.api Api: only the nested types this app uses, the
// client type (a) and the key naming a client (c).
package com.google.android.gms.common.api;

public final class Api {

	private Api() {
	}

	/** A connected client that calls run against. */
	public interface a {
	}

	/** Names the kind of client a call runs against. */
	public static final class c<C extends a> {
	}
}
