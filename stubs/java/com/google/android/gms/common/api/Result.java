// Stand-in for Google Play Services' common.api Result: the type every call result has; this app
// reads nothing through it.
package com.google.android.gms.common.api;

public interface Result {
}
