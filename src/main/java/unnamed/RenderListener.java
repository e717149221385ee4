package unnamed;

/**
 * Hears how a RenderJob colour picker ends.
 */
public interface RenderListener {

	/** The picker was closed (Cancel or back) without choosing a colour. */
	void onCompleted(RenderJob job);

	/** OK was tapped on the colour shown. */
	void onColorReady(RenderJob job, int color);
}
