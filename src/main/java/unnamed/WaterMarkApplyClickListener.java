/*
 * Applies the typed watermark. With non-empty text, it builds a bitmap whose source depends on the
 * video width, saves it as PNG, stores that path on WaterMark and starts the watermark task with
 * the current gravity. Empty text only shows a toast.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.obnezo.videoeditor.R;
import com.obnezo.videoeditor.WaterMark;

public class WaterMarkApplyClickListener implements View.OnClickListener {

	final WaterMark mark;

	public WaterMarkApplyClickListener(WaterMark mark) {

		this.mark = mark;
	}

	@Override
	public void onClick(View v) {

		
		if (WaterMark.getTextInput(mark).getText().toString().length() != 0) {
			Bitmap bitmap;
			// Width bands pick the background drawable and the factor passed to drawTextOnBitmap:
			// below 320 gives 1.75, 320–479 gives 1.50 and 480–719 gives 1.25. For example, a
			// 400-wide video gets small_watermark_background at 1.50.
			if (mark.videoWidth < 320) {

				bitmap = mark.drawTextOnBitmap(mark,
						R.drawable.watermark_background, 1.75f, WaterMark.getTextInput(mark).getText()
								.toString());
			} else if (mark.videoWidth >= 320 && mark.videoWidth < 480) {

				bitmap = mark.drawTextOnBitmap(mark,
						R.drawable.small_watermark_background, 1.50f, WaterMark.getTextInput(mark)
								.getText().toString());

			} else if (mark.videoWidth >= 480 && mark.videoWidth < 720) {

				bitmap = mark.drawTextOnBitmap(mark,
						R.drawable.background, 1.25f, WaterMark.getTextInput(mark)
								.getText().toString());

			} else {
				// From 720 up, the text input itself is captured through its drawing cache on a
				// transparent background rather than drawn onto a drawable.
				WaterMark.getTextInput(mark).setBackgroundColor(Color.TRANSPARENT);
				WaterMark.getTextInput(mark).setDrawingCacheEnabled(true);
				bitmap = WaterMark.getTextInput(mark).getDrawingCache();
			}

			String output = mark.saveBitmapAsPng(bitmap);
			WaterMark.setWatermarkImagePath(mark, output);
			mark.startTask(WaterMark.videoPath, WaterMark.getWatermarkImagePath(mark),
					WaterMark.getGravity(mark));

		}else{
			Toast.makeText(WaterMark.getContext(mark), "please add watermark..", Toast.LENGTH_SHORT).show();
		}

		
	}

}
