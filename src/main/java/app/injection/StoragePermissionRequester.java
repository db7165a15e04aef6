/*
 * A one-argument function that asks the system to grant the given activity permission to read
 * external storage.
 */
package app.injection;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class StoragePermissionRequester extends Lambda implements Function1 {
	public static final StoragePermissionRequester INSTANCE = new StoragePermissionRequester();

	@Override
	public Object invoke(Object o) {
		FragmentActivity activity = (FragmentActivity) o;
		Intrinsics.checkNotNullParameter(activity, "$this$activity");
		// The answer arrives in the activity's permission-result callback with this request code,
		// which the handler must match.
		androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 34576);
		return kotlin.Unit.INSTANCE;
	}

	public StoragePermissionRequester() {
		super(1);
	}
}
