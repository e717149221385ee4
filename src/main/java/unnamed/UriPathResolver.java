package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Gives the file path behind a picked Uri (file, external-storage document, media document or
 * media-store content), or null when it can't tell.
 */
public class UriPathResolver {

	public String resolve(Context context, Intent data, Uri uri) {
		if (uri == null) return null;
		if ("file".equals(uri.getScheme())) return uri.getPath();
		try {
			if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
				// "primary:Music/a.mp3" is Music/a.mp3 on the primary external storage.
				String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
				if ("primary".equalsIgnoreCase(split[0])) {
					return Environment.getExternalStorageDirectory() + "/" + split[1];
				}
				return null;
			}
			if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
				// "audio:42" is row 42 of the media store's audio table (likewise video, image).
				String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
				Uri table = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
						: "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
						: MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				return queryData(context, table, "_id=?", new String[] { split[1] });
			}
			if ("content".equals(uri.getScheme())) return queryData(context, uri, null, null);
		} catch (Exception e) {
		}
		return null;
	}

	private String queryData(Context context, Uri uri, String selection, String[] args) {
		Cursor cursor = context.getContentResolver().query(uri, new String[] { "_data" }, selection, args, null);
		if (cursor == null) return null;
		try {
			int column = cursor.getColumnIndex("_data");
			return cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
		} finally {
			cursor.close();
		}
	}
}
