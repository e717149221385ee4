// Stand-in for Google Play Services' wearable DataItem: an item of the shared data store; this app
// only passes it on.
package com.google.android.gms.wearable;

public interface DataItem {
}
