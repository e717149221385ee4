/*
 * Keeps the add-audio screen in step with its range bar. Each thumb move shows both times and
 * stores the window's start and length in seconds on the screen. It then leaves the audio paused
 * at the new start with the play button showing, so playback resumes only after a tap.
 */
package unnamed;

import android.view.View;

import com.obnezo.videoeditor.AddAudio;
import com.obnezo.videoeditor.utils.RangeSeekBar;

public class AddAudioRangeListener implements OnRangeSeekBarChangeListener<Integer> {
	final AddAudio audio;

	public AddAudioRangeListener(AddAudio audio) {
		this.audio = audio;
	}

	@Override
	public void onRangeChanged(RangeSeekBar<?> rangeSeekBar, Integer minValue, Integer maxValue) {
		AddAudio.getStartTimeText(this.audio).setText(AddAudio.getFormatter(this.audio).format(minValue.intValue()));
		AddAudio.getEndTimeText(this.audio).setText(AddAudio.getFormatter(this.audio).format(maxValue.intValue()));
		// The values are milliseconds; AudioMuxTask takes a start and a length in whole seconds.
		this.audio.startSeconds = minValue.intValue() / 1000;
		// The length comes from the millisecond difference, not from the truncated ends: 12500 to
		// 40900 gives start 12 and length 28.
		this.audio.durationSeconds = (maxValue.intValue() - minValue.intValue()) / 1000;
		AddAudio.getRangeSeekBar(this.audio).setSelectedMinValue(minValue);
		AddAudio.getRangeSeekBar(this.audio).setSelectedMaxValue(maxValue);
		this.audio.player.seekTo(minValue.intValue());
		this.audio.videoView.pause();
		this.audio.player.pause();
		AddAudio.getPlayButton(this.audio).setVisibility(View.VISIBLE);
	}
}
