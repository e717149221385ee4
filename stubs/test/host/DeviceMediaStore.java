/*
 * Stand-in for the device's media provider as it serves an app that targets Android 9 or lower
 * (this one targets 23): such an app names the file by its _data path and may give a wildcard
 * type such as audio/*, and the device takes the name from the path and the type from the name's
 * extension. Robolectric's FakeMediaProvider takes only the inserts of newer apps, so such an
 * insert is handed to it in that form.
 */
package host;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

@Implements(ContentResolver.class)
public class DeviceMediaStore extends ShadowContentResolver {

	@Implementation
	@Override
	protected Uri insert(Uri uri, ContentValues values) {
		if (MediaStore.AUTHORITY.equals(uri.getAuthority()) && values.containsKey(MediaStore.MediaColumns.DATA)) {
			values = new ContentValues(values);
			values.put(MediaStore.MediaColumns.DISPLAY_NAME, new File(values.getAsString(MediaStore.MediaColumns.DATA)).getName());
			values.remove(MediaStore.MediaColumns.DATA);
			String type = values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
			if (type != null && type.endsWith("/*")) values.remove(MediaStore.MediaColumns.MIME_TYPE);
		}
		return super.insert(uri, values);
	}
}
