// Stand-in for Google Play Services' obfuscated dynamic interface d: an object handed across to a
// delegate wrapped; e wraps and unwraps it.
package com.google.android.gms.dynamic;

public interface d {
}
