// Stand-in for Google Play Services' obfuscated wearable.internal class aq: the answer to a sent
// message; only the fields this app reads (amc, the request id).
package com.google.android.gms.wearable.internal;

public class aq {
	public int statusCode;
	public int amc;
}
