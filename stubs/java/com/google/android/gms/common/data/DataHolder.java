// Stand-in for Google Play Services' common.data DataHolder: only the member this app calls, af,
// which gives a holder with no rows that carries the status code.
package com.google.android.gms.common.data;

public final class DataHolder {
	private final int statusCode;

	private DataHolder(int statusCode) {
		this.statusCode = statusCode;
	}

	public static DataHolder af(int statusCode) {
		return new DataHolder(statusCode);
	}
}
