package app.injection;

import androidx.fragment.app.FragmentActivity;

import d7.l_2;

import app.collections.k_2;

import k3.m2_2;

public final class StoragePermissionRequester extends k_2 implements l_2 {
	public static final StoragePermissionRequester INSTANCE = new StoragePermissionRequester();

	@Override
	public Object f(Object o) {
		FragmentActivity activity = (FragmentActivity) o;
		m2_2.e(activity, "$this$activity");
		// Request code 34576 is fixed here. Code that matches the permission result must use the
		// same number.
		b0.a_2.d(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 34576);
		return t6.k_2.a;
	}

	public StoragePermissionRequester() {
		super(1);
	}
}
