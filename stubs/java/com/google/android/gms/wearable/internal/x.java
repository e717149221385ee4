// Stand-in for Google Play Services' obfuscated wearable.internal class x: the answer giving an
// asset's file descriptor; only the fields this app reads.
package com.google.android.gms.wearable.internal;

import android.os.ParcelFileDescriptor;

public class x {
	public int statusCode;
	public ParcelFileDescriptor alP;
}
