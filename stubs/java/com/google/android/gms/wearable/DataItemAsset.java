// Stand-in for Google Play Services' wearable DataItemAsset: an asset named in a data item; this
// app only passes it on.
package com.google.android.gms.wearable;

public interface DataItemAsset {
}
