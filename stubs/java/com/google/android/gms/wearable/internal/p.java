// Stand-in for Google Play Services' obfuscated wearable.internal class p: the answer to a data
// item delete; only the fields this app reads (alL, the count deleted).
package com.google.android.gms.wearable.internal;

public class p {
	public int statusCode;
	public int alL;
}
