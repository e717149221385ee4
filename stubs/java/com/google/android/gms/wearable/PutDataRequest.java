// Stand-in for Google Play Services' wearable PutDataRequest: a data item to write; this app only
// passes it on.
package com.google.android.gms.wearable;

public class PutDataRequest {
}
