/*
 * Syncs the trim screen with its range seek bar: both time labels get the formatted millisecond
 * values, the ends are saved, the thumbs are pinned to the new values and the video seeks to the
 * start.
 */
package unnamed;

import com.obnezo.videoeditor.TrimVideo;
import com.obnezo.videoeditor.utils.RangeSeekBar;

public class TrimVideoRangeListener implements OnRangeSeekBarChangeListener<Integer> {
    final TrimVideo video;

    public TrimVideoRangeListener(TrimVideo video) {
        this.video = video;
    }

    @Override
    public void onRangeChanged(RangeSeekBar<?> rangeSeekBar, Integer startProgress, Integer
            endProgress) {

        TrimVideo.getStartTimeText(video).setText(TrimVideo.getTimeFormatter(video).format
                (startProgress));
        TrimVideo.getEndTimeText(video).setText(TrimVideo.getTimeFormatter(video).format
                (endProgress));
        TrimVideo.setStartTime(video, startProgress / 1000);
        // Both ends are stored in whole seconds. For example, 5,000 to 20,000 ms gives start 5
        // and end 20.
        TrimVideo.setEndTime(video, endProgress / 1000);

        TrimVideo.getRangeSeekBar(video).setSelectedMinValue(startProgress);
        TrimVideo.getRangeSeekBar(video).setSelectedMaxValue(endProgress);

        // seekTo works in milliseconds, so startProgress is passed before any conversion.
        TrimVideo.getVideoView(video).seekTo(startProgress);

    }
}
