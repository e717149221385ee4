/*
 * Runnable whose only action is to reset the launch activity's click lock to false through
 * setClickLocked.
 */
package unnamed;

import com.obnezo.videoeditor.LaunchActivity;

public class ExitMoreAppsUnlockRunnable implements Runnable {
    final LaunchActivity activity;

    public ExitMoreAppsUnlockRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LaunchActivity.setClickLocked(activity, false);
    }
}
