package unnamed;

import android.view.View;

import com.obnezo.videoeditor.utils.RangeSeekBar;
import com.evnonex.category.AudioEditor;

public class TrimRangeListener implements RangeChangeListener2<Integer> {
    final AudioEditor server;

    public TrimRangeListener(AudioEditor audioEditor) {
        this.server = audioEditor;
    }

    @Override
    public void onRangeChanged(RangeSeekBar<?> rangeSeekBar, Integer minValue, Integer maxValue) {
        AudioEditor.getStartTimeView(this.server).setText(AudioEditor.getTimeFormatter(this.server).format(minValue.intValue()));
        AudioEditor.getEndTimeView(this.server).setText(AudioEditor.getTimeFormatter(this.server).format(maxValue.intValue()));
        // Both values are truncated to whole seconds: 12,750 becomes 12. seekTo below takes
        // milliseconds, so minValue and maxValue must be milliseconds.
        this.server.cutStartTime = minValue.intValue() / 1000;
        this.server.cutDuration = maxValue.intValue() / 1000;
        AudioEditor.getRangeSeekBar(this.server).setSelectedMinValue(minValue);
        AudioEditor.getRangeSeekBar(this.server).setSelectedMaxValue(maxValue);
        // Seeks to the new start, pauses both players and shows the play button, so playback
        // resumes only on request.
        this.server.mediaPlayer.seekTo(minValue.intValue());
        this.server.videoView.pause();
        this.server.mediaPlayer.pause();
        AudioEditor.getPlayButton(this.server).setVisibility(View.VISIBLE);
    }
}
