package unnamed;

import com.obnezo.videoeditor.LaunchActivity;

/**
 * When run, lifts the launch screen's click lock, accepting clicks again.
 */
public class LaunchCheckRunnable implements Runnable {
    final LaunchActivity activity;

    public LaunchCheckRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LaunchActivity.setClickLocked(activity, false);
    }
}
