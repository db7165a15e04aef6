/*
 * Callable wrapper whose invoke ignores the clicked view and passes the ButtonPreference it was
 * built with to that preference's click listener, returning Unit; with no listener set, the call
 * throws.
 */
package io.prirerix.feelingsdiary.view.preference;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

public final class ButtonPreferenceClickFunction extends FunctionReferenceImpl implements Function1 {
    public ButtonPreferenceClickFunction(final Object receiver) {
        super(1, receiver, ButtonPreference.class, "onButtonClick", "onButtonClick(Landroid/view/View;)V", 0);
    }

    @Override
    public Object invoke(final Object view) {
        ButtonPreference preference = (ButtonPreference) receiver;

        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
        return Unit.INSTANCE;
    }
}
