/*
 * Truncates milliseconds to whole seconds before splitting: 999 gives "00:00", and 3600000
 * switches to the three-field "01:00:00".
 */
package unnamed;

import java.util.Locale;

/**
 * Turns milliseconds into a clock string: 65000 gives "01:05", 3725000 gives "01:02:05".
 */
public class TimeFormatter {

	public String format(int millis) {
		int seconds = millis / 1000;
		int hours = seconds / 3600;
		int minutes = (seconds % 3600) / 60;
		seconds = seconds % 60;
		if (hours > 0) {
			return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
		}
		return String.format(Locale.US, "%02d:%02d", minutes, seconds);
	}
}
