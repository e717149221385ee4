// Stand-in for Google Play Services' dynamic LifecycleDelegate: the fragment lifecycle calls this
// app's delegates implement.
package com.google.android.gms.dynamic;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface LifecycleDelegate {
	void onCreate(Bundle savedInstanceState);

	View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	void onDestroy();

	void onDestroyView();

	void onInflate(Activity activity, Bundle attrs, Bundle savedInstanceState);

	void onLowMemory();

	void onPause();

	void onResume();

	void onSaveInstanceState(Bundle outState);

	void onStart();

	void onStop();
}
