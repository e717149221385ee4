package unnamed;

import com.obnezo.videoeditor.utils.RangeSeekBar;

/**
 * Hears every move of a RangeSeekBar thumb, with the bar's selected minimum and maximum.
 */
public interface OnRangeSeekBarChangeListener<T> {

	void onRangeChanged(RangeSeekBar<?> rangeSeekBar, T minValue, T maxValue);
}
