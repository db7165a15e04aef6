/*
 * Adapts the bind method of an AppUpdatePreference into a two-argument Kotlin function, so a
 * stream of update states can be collected straight into that preference.
 */
package app.preferences;

import app.billing2.PurchaseState;

import io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment;
import io.prirerix.feelingsdiary.view.preference.AppUpdatePreference;

public final class AppUpdateBinder extends kotlin.jvm.internal.AdaptedFunctionReference implements kotlin.jvm.functions.Function2 {
    public AppUpdateBinder(Object obj) {
        super(2, obj, AppUpdatePreference.class, "bind", "bind(Lio/prirerix/feelingsdiary/model/AppUpdateState;)V", 4);
    }

    @Override
    public Object invoke(Object state, Object continuation) {
        PurchaseState appUpdateState = (PurchaseState) state;
        AppUpdatePreference appUpdatePreference = (AppUpdatePreference) this.receiver;
        int requestCode = PreferencesFragment.requestCode;
        // The continuation argument is never used; each value is bound synchronously and Unit is
        // returned.
        appUpdatePreference.bind(appUpdateState);
        return kotlin.Unit.INSTANCE;
    }
}
