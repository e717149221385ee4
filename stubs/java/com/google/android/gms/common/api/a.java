// Stand-in for Google Play Services' obfuscated common.api class a: only the nested types this app
// uses, the result callback (d) and the pending call run against a client (b).
package com.google.android.gms.common.api;

public final class a {

	private a() {
	}

	/** Hears the result of a call. */
	public interface d<R extends Result> {
		void a(R result);
	}

	/** A call for the client named by its key: a(client) runs it, c(status) gives the failed result. */
	public abstract static class b<R extends Result, A extends Api.a> {
		private final Api.c<A> clientKey;

		protected b(Api.c<A> clientKey) {
			this.clientKey = clientKey;
		}

		protected abstract void a(A client);

		protected abstract R c(Status status);
	}
}
