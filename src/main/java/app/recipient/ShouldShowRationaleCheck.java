/*
 * Activity block that asks whether the rationale for one permission should be shown. It answers
 * false below API 23, where runtime permissions do not exist, so callers need no version check of
 * their own. Its Function1-over-FragmentActivity shape fits NavigationHost.withActivity.
 */
package app.recipient;

import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ShouldShowRationaleCheck extends Lambda implements Function1 {
    public final String permission;

    @Override
    public Boolean invoke(Object $this$activity) {
        FragmentActivity it = (FragmentActivity) $this$activity;
        Intrinsics.checkNotNullParameter(it, "$this$activity");
        String permission = this.permission;
        boolean result = false;
        if (Build.VERSION.SDK_INT >= 23) {
            result = it.shouldShowRequestPermissionRationale(permission);
        }
        return result;
    }

    public ShouldShowRationaleCheck(String permission) {
        super(1);
        this.permission = permission;
    }
}
