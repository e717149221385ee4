// Stand-in for Google Play Services' obfuscated wearable.internal class v: the answer to a data
// item read; only the fields this app reads.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.wearable.DataItem;

public class v {
	public int statusCode;
	public DataItem alO;
}
