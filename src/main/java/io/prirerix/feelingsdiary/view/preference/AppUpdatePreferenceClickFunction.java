/*
 * Callable wrapper whose invoke ignores the clicked view and calls the click listener of the
 * AppUpdatePreference it was built with, returning Unit. A click listener must be set before the
 * click, or the call throws.
 */
package io.prirerix.feelingsdiary.view.preference;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

public final class AppUpdatePreferenceClickFunction extends FunctionReferenceImpl implements Function1 {
    public AppUpdatePreferenceClickFunction(final Object receiver) {
        super(1, receiver, AppUpdatePreference.class, "onButtonClick", "onButtonClick(Landroid/view/View;)V", 0);
    }

    @Override
    public Object invoke(final Object view) {
        AppUpdatePreference preference = (AppUpdatePreference) receiver;

        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        return Unit.INSTANCE;
    }
}
