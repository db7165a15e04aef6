package io.prirerix.feelingsdiary.view.preference;

import lambda.Function1;

import app.collections.FunctionReference;

import types.Unit;

public final class AppUpdatePreferenceClickFunction extends FunctionReference implements Function1 {
    public AppUpdatePreferenceClickFunction(final Object receiver) {
        super(1, receiver, AppUpdatePreference.class, "onButtonClick", "onButtonClick(Landroid/view/View;)V", 0);
    }

    @Override
    public Object invoke(final Object view) {
        // The clicked view is ignored; only the receiving preference is used.
        AppUpdatePreference preference = (AppUpdatePreference) receiver;

        preference.g.x(preference);
        return Unit.INSTANCE;
    }
}
