package unnamed;

import com.evnonex.category.EditCategory;

/**
 * When run, lets the category screen take taps again after the merge screen was opened.
 */
public class ShowVideoGridRunnable implements Runnable {
	final EditCategory category;

	public ShowVideoGridRunnable(EditCategory category) {
		this.category = category;
	}

	@Override
	public void run() {
		EditCategory.setNavigating(category, false);
	}
}
