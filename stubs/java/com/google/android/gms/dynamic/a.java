// Stand-in for Google Play Services' obfuscated dynamic class a: only the members this app uses.
// A subclass builds the lifecycle delegate in a(holder); gH() answers the delegate built so far.
// Play Services are not available here, so none is ever built and gH() stays null.
package com.google.android.gms.dynamic;

public abstract class a<T extends LifecycleDelegate> {
	private T delegate;

	protected abstract void a(f<T> holder);

	public T gH() {
		return delegate;
	}
}
