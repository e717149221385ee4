package unnamed;

import com.obnezo.videoeditor.LaunchActivity;

/**
 * When run, lifts the launch screen's click lock so taps work again.
 */
public class LaunchStartRunnable implements Runnable {
    final LaunchActivity activity;

    public LaunchStartRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LaunchActivity.setClickLocked(activity, false);
    }
}
