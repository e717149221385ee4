package unnamed;

import com.obnezo.videoeditor.LaunchActivity;

/**
 * When run, lifts the launch screen's click lock, re-enabling its buttons.
 */
public class LaunchPollRunnable implements Runnable {
    final LaunchActivity activity;

    public LaunchPollRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LaunchActivity.setClickLocked(activity, false);
    }
}
