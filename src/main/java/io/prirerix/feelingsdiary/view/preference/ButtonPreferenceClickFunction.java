package io.prirerix.feelingsdiary.view.preference;

import lambda.Function1;

import app.collections.FunctionReference;

import types.Unit;

public final class ButtonPreferenceClickFunction extends FunctionReference implements Function1 {
    public ButtonPreferenceClickFunction(final Object receiver) {
        super(1, receiver, ButtonPreference.class, "onButtonClick", "onButtonClick(Landroid/view/View;)V", 0);
    }

    @Override
    public Object invoke(final Object view) {
        ButtonPreference preference = (ButtonPreference) receiver;

        // The clicked view argument is ignored.
        preference.g.x(preference);
        return Unit.INSTANCE;
    }
}
