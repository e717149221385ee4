// Stand-in for Google Play Services' obfuscated wearable.internal class a: the callback a wearable
// call answers through. Each subclass overrides the one answer it waits for; the rest are ignored.
package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public abstract class a {

	public void a(Status status) {
	}

	public void a(am response) {
	}

	public void a(aq response) {
	}

	public void a(p response) {
	}

	public void a(t response) {
	}

	public void a(v response) {
	}

	public void a(x response) {
	}

	public void a(z response) {
	}

	public void Z(DataHolder holder) {
	}
}
