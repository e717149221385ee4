/*
 * Shows a long toast saying the video is already square; SquareVideoTask posts it to the UI thread
 * from its background work.
 */
package unnamed;

import android.widget.Toast;

class AlreadySquareToast implements Runnable {

	final SquareVideoTask task;

	AlreadySquareToast(SquareVideoTask task) {

		this.task = task;
	}

	@Override
	public void run() {

		Toast.makeText(task.square.context, "Video already in square..",
				Toast.LENGTH_LONG).show();
	}

}
