// Stand-in for Google Play Services' obfuscated wearable.internal class t: the answer listing the
// connected nodes; only the fields this app reads.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.wearable.Node;

import java.util.List;

public class t {
	public int statusCode;
	public List<Node> alN;
}
