// Stand-in for Google Play Services' common.api Status: only the members this app calls. Code 0
// is success, any other code a failure.
package com.google.android.gms.common.api;

public final class Status implements Result {
	private final int statusCode;

	public Status(int statusCode) {
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public boolean isSuccess() {
		return statusCode == 0;
	}
}
