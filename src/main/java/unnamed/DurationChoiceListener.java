/*
 * Maps the choice made in the edit screen's duration list to a length in seconds stored in
 * selectedDuration, showing the duration warning for the longer choices.
 */
package unnamed;

import android.content.DialogInterface;

import com.obnezo.videoeditor.EditScreen;

public class DurationChoiceListener implements DialogInterface.OnClickListener {
    final EditScreen screen;

    public DurationChoiceListener(EditScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped index and must fall within durationOptions; the entry is then
        // matched against each slot by reference, so which 3 sets 60 after a warning.
        String selectedValue = screen.durationOptions[which];

        if (selectedValue == screen.durationOptions[0]) {
            screen.selectedDuration = 15;
        }
        if (selectedValue == screen.durationOptions[1]) {
            screen.selectedDuration = 30;
        }
        if (selectedValue == screen.durationOptions[2]) {
            screen.showDurationWarning();
            screen.selectedDuration = 45;
        }
        if (selectedValue == screen.durationOptions[3]) {
            screen.showDurationWarning();
            screen.selectedDuration = 60;
        }
        if (selectedValue == screen.durationOptions[4]) {
            screen.showDurationWarning();
            screen.selectedDuration = 120;
        }
        if (selectedValue == screen.durationOptions[5]) {
            screen.showDurationWarning();
            screen.selectedDuration = 180;
        }
        // The last option takes the video's full length; the warning appears only when that length
        // is over 30, so a 20-second clip is taken without one.
        if (selectedValue == screen.durationOptions[6]) {
            if (screen.duration != 0 && screen.duration > 30) {
                screen.showDurationWarning();
            }
            screen.selectedDuration = screen.duration;
        }
    }
}
