// Stand-in for Google Play Services' maps.model RuntimeRemoteException: a RemoteException
// rethrown unchecked.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public final class RuntimeRemoteException extends RuntimeException {

	public RuntimeRemoteException(RemoteException cause) {
		super(cause);
	}
}
