// Stand-in for Google Play Services' obfuscated wearable.internal class f, the DataApi client: only
// its result types this app builds (a: data item, b: delete count, c: file descriptor).
package com.google.android.gms.wearable.internal;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataItem;

public class f implements DataApi {

	public static class a implements DataApi.DataItemResult {
		private final Status status;
		private final DataItem dataItem;

		public a(Status status, DataItem dataItem) {
			this.status = status;
			this.dataItem = dataItem;
		}
	}

	public static class b implements DataApi.DeleteDataItemsResult {
		private final Status status;
		private final int numDeleted;

		public b(Status status, int numDeleted) {
			this.status = status;
			this.numDeleted = numDeleted;
		}
	}

	public static class c implements DataApi.GetFdForAssetResult {
		private final Status status;
		private final ParcelFileDescriptor fd;

		public c(Status status, ParcelFileDescriptor fd) {
			this.status = status;
			this.fd = fd;
		}
	}
}
