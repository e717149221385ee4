// Stand-in for Google Play Services' wearable Asset: binary data sent with a data item; this app
// only passes it on.
package com.google.android.gms.wearable;

public class Asset {
}
