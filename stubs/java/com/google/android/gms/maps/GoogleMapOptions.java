// Stand-in for Google Play Services' maps GoogleMapOptions: this app only reads it from a Bundle
// and hands it on, so it has no members.
package com.google.android.gms.maps;

public class GoogleMapOptions {
}
