package unnamed;

import com.evnonex.category.EditCategory;

/**
 * When run, lets the category screen take taps again after the video picker was opened.
 */
public class PickVideoRunnable implements Runnable {
	final EditCategory category;

	public PickVideoRunnable(EditCategory category) {
		this.category = category;
	}

	@Override
	public void run() {
		EditCategory.setNavigating(category, false);
	}
}
