// Stand-in for Google Play Services' wearable MessageApi: only the nested type this app uses.
package com.google.android.gms.wearable;

public interface MessageApi {

	interface MessageListener {
	}
}
