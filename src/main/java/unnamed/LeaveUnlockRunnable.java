/*
 * Runnable that sets the launch activity's click lock back to false each time it runs.
 */
package unnamed;

import com.obnezo.videoeditor.LaunchActivity;

public class LeaveUnlockRunnable implements Runnable {
    final LaunchActivity activity;

    public LeaveUnlockRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LaunchActivity.setClickLocked(activity, false);
    }
}
