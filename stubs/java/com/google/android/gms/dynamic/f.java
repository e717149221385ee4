// Stand-in for Google Play Services' obfuscated dynamic interface f: the holder a creator hands its
// new lifecycle delegate to.
package com.google.android.gms.dynamic;

public interface f<T extends LifecycleDelegate> {
	void a(T delegate);
}
