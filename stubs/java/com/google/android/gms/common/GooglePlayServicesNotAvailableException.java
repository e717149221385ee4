// Stand-in for Google Play Services' GooglePlayServicesNotAvailableException: only what this app
// uses. Play Services are never available here.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {

	public GooglePlayServicesNotAvailableException(int errorCode) {
		super("Google Play Services are not available (error " + errorCode + ")");
	}
}
