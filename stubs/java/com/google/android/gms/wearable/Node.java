// Stand-in for Google Play Services' wearable Node: a connected device; this app reads nothing
// from it.
package com.google.android.gms.wearable;

public interface Node {
}
