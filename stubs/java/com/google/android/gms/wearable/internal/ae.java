// Stand-in for Google Play Services' obfuscated wearable.internal class ae, the MessageApi client:
// only its result type this app builds (a: the sent message's request id).
package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.MessageApi;

public class ae implements MessageApi {

	public static class a implements Result {
		private final Status status;
		private final int requestId;

		public a(Status status, int requestId) {
			this.status = status;
			this.requestId = requestId;
		}
	}
}
