/*
 * Runnable that unlocks clicks on the launch activity by passing false to setClickLocked.
 */
package unnamed;

import com.obnezo.videoeditor.LaunchActivity;

public class RateUnlockRunnable implements Runnable {
    final LaunchActivity activity;

    public RateUnlockRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LaunchActivity.setClickLocked(activity, false);
    }
}
