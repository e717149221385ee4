/*
 * Keeps the audio editor in step with its range bar. Each thumb move shows both times and stores
 * the window's ends in whole seconds on the editor. It then leaves the player paused at the new
 * start with the play button showing.
 */
package unnamed;

import android.view.View;

import com.obnezo.videoeditor.utils.RangeSeekBar;
import com.evnonex.category.AudioEditor;

public class AudioEditorRangeListener implements OnRangeSeekBarChangeListener<Integer> {
    final AudioEditor editor;

    public AudioEditorRangeListener(AudioEditor audioEditor) {
        this.editor = audioEditor;
    }

    @Override
    public void onRangeChanged(RangeSeekBar<?> rangeSeekBar, Integer minValue, Integer maxValue) {
        AudioEditor.getStartTimeView(this.editor).setText(AudioEditor.getTimeFormatter(this.editor).format(minValue.intValue()));
        AudioEditor.getEndTimeView(this.editor).setText(AudioEditor.getTimeFormatter(this.editor).format(maxValue.intValue()));
        // Each end is truncated on its own: 12500 to 40900 gives 12 and 40.
        this.editor.cutStartTime = minValue.intValue() / 1000;
        this.editor.cutEndTime = maxValue.intValue() / 1000;
        AudioEditor.getRangeSeekBar(this.editor).setSelectedMinValue(minValue);
        AudioEditor.getRangeSeekBar(this.editor).setSelectedMaxValue(maxValue);
        // The seek uses the untruncated milliseconds, so playback starts exactly at the thumb
        // rather than at the whole second stored above.
        this.editor.mediaPlayer.seekTo(minValue.intValue());
        this.editor.videoView.pause();
        this.editor.mediaPlayer.pause();
        AudioEditor.getPlayButton(this.editor).setVisibility(View.VISIBLE);
    }
}
