/*
 * Runnable that, when run, clears the launch activity's click lock by passing false to
 * setClickLocked.
 */
package unnamed;

import com.obnezo.videoeditor.LaunchActivity;

public class CategoryUnlockRunnable implements Runnable {
    final LaunchActivity activity;

    public CategoryUnlockRunnable(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LaunchActivity.setClickLocked(activity, false);
    }
}
