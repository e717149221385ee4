// Stand-in for android.support.v4.app.Fragment, which is served only inside the AAR
// com.android.support:support-fragment:28.0.0 (Maven puts no AAR on a class path): only the
// members this app uses, the fragment's arguments.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
	private Bundle arguments;

	public void setArguments(Bundle arguments) {
		this.arguments = arguments;
	}

	public final Bundle getArguments() {
		return arguments;
	}
}
