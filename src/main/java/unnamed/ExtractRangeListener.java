/*
 * Keeps the extract screen in step with its range seek bar: it updates both time labels, stores
 * the ends in seconds, pins the thumbs and seeks the video to the start.
 */
package unnamed;

import com.obnezo.videoeditor.ExtractImages;
import com.obnezo.videoeditor.utils.RangeSeekBar;

public class ExtractRangeListener implements OnRangeSeekBarChangeListener<Integer> {
    final ExtractImages images;

    public ExtractRangeListener(ExtractImages images) {
        this.images = images;
    }

    @Override
    public void onRangeChanged(RangeSeekBar<?> rangeSeekBar, Integer startMillis, Integer endMillis) {

        ExtractImages.getStartTimeView(images).setText(ExtractImages.getTimeFormatter(images).format(startMillis));
        ExtractImages.getEndTimeView(images).setText(ExtractImages.getTimeFormatter(images).format(endMillis));
        // Values arrive in milliseconds and are truncated to seconds, so 7,900 ms becomes 7.
        ExtractImages.setRangeStart(images, startMillis / 1000);
        ExtractImages.setRangeEnd(images, endMillis / 1000);

        ExtractImages.getRangeSeekBar(images).setSelectedMinValue(startMillis);
        ExtractImages.getRangeSeekBar(images).setSelectedMaxValue(endMillis);

        // seekTo takes milliseconds, so the start value is passed before any conversion.
        ExtractImages.getVideoView(images).seekTo(startMillis);
    }
}
