/*
 * Click handler that passes the click on to WaterMark.pickColor for the activity it was built
 * with; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.obnezo.videoeditor.WaterMark;

public class ColorPickClickListener implements View.OnClickListener {
    final WaterMark watermark;

    public ColorPickClickListener(WaterMark watermark) {
        this.watermark = watermark;
    }

    @Override
    public void onClick(View v) {
        WaterMark.pickColor(watermark);
    }
}
