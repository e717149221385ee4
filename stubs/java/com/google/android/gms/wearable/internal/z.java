// Stand-in for Google Play Services' obfuscated wearable.internal class z: the answer naming the
// local node; only the fields this app reads.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.wearable.Node;

public class z {
	public int statusCode;
	public Node alQ;
}
