package unnamed;

import android.view.View;
import android.widget.Toast;

import com.obnezo.videoeditor.WaterMark;

public class TextModeClickListener implements View.OnClickListener {
    final WaterMark watermark;

    public TextModeClickListener(WaterMark watermark) {
        this.watermark = watermark;
    }

    @Override
    public void onClick(View v) {

        // Text mode needs a selected video. Without one, only a toast is shown and no view
        // changes.
        if (WaterMark.videoPath != null) {
            WaterMark.getColorTable(watermark).setVisibility(View.GONE); //Hide color table
            WaterMark.getFontTable(watermark).setVisibility(View.VISIBLE); //Change visibility of fontTable to make it visible
            WaterMark.getSettingsTable(watermark).setVisibility(View.VISIBLE); //Change visibility of settingsTable to make it visible

            // The video is paused so the overlay is edited on a still frame.
            WaterMark.getVideoView(watermark).pause(); // Pause video

            WaterMark.getTextInput(watermark).setVisibility(View.VISIBLE); //Display text entry field on screen for user to provide text
            WaterMark.getStartButton(watermark).setVisibility(View.INVISIBLE); //Hide start button, when entering text

            // getWidth returns 0 before layout, which would give every input a width of 0.
            int width = WaterMark.getVideoView(watermark).getWidth();
            // Integer division gives half the video width, for example 721 px gives 360.
            WaterMark.getTextInput(watermark).setWidth(width / 2);
            WaterMark.getBottomMarginInput(watermark).setWidth(width / 2);
            WaterMark.getLeftMarginInput(watermark).setWidth(width / 2);
            WaterMark.getTopMarginInput(watermark).setWidth(width / 2);
            WaterMark.getRightMarginInput(watermark).setWidth(width / 2);
            WaterMark.getTextInput(watermark).setEnabled(true); //Enable text EditText box for editing
            WaterMark.getBottomMarginInput(watermark).setEnabled(true); //Enable bottom margin EditText box for editing
            WaterMark.getLeftMarginInput(watermark).setEnabled(true); //Enable left margin EditText box for editing
            WaterMark.getTopMarginInput(watermark).setEnabled(true); //Enable top margin EditText box for editing
            WaterMark.getRightMarginInput(watermark).setEnabled(true); //Enable right margin EditText box for editing

            // The margin inputs stay enabled but hidden. Only the text input is shown in this
            // mode.
            WaterMark.getBottomMarginInput(watermark).setVisibility(View.INVISIBLE); //Hide bottom margin EditText box
            WaterMark.getLeftMarginInput(watermark).setVisibility(View.INVISIBLE); //Hide left margin EditText box
            WaterMark.getTopMarginInput(watermark).setVisibility(View.INVISIBLE); //Hide top margin EditText box
            WaterMark.getRightMarginInput(watermark).setVisibility(View.INVISIBLE); //Hide right margin EditText box

            // A disabled VideoView does not act on clicks while text is being entered.
            // TextModeExitListener enables it again.
            WaterMark.getVideoView(watermark).setEnabled(false); //Disable VideoView

        } else {
            Toast.makeText(watermark, "Please select a video before adding text.", Toast.LENGTH_SHORT).show();
        }
    }
}
