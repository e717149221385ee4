// Stand-in for Google Play Services' obfuscated wearable.internal class am: the answer to a data
// item write; only the fields this app reads.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.wearable.DataItem;

public class am {
	public int statusCode;
	public DataItem alO;
}
