package unnamed;

import com.obnezo.videoeditor.LaunchActivity;

/**
 * When run, lifts the launch screen's click lock after resuming.
 */
public class LaunchResumeRunnable implements Runnable {
    final LaunchActivity activity;

    public LaunchResumeRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LaunchActivity.setClickLocked(activity, false);
    }
}
