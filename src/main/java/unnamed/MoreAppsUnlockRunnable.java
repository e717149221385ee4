/*
 * Runnable that calls setClickLocked with false on the launch activity, releasing its click lock.
 */
package unnamed;

import com.obnezo.videoeditor.LaunchActivity;

public class MoreAppsUnlockRunnable implements Runnable {
    final LaunchActivity activity;

    public MoreAppsUnlockRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LaunchActivity.setClickLocked(activity, false);
    }
}
