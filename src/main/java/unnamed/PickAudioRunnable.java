package unnamed;

import com.evnonex.category.EditCategory;

/**
 * When run, lets the category screen take taps again after the audio picker was opened.
 */
public class PickAudioRunnable implements Runnable {
	final EditCategory category;

	public PickAudioRunnable(EditCategory category) {
		this.category = category;
	}

	@Override
	public void run() {
		EditCategory.setNavigating(category, false);
	}
}
