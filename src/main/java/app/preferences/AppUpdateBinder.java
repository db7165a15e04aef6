package app.preferences;

import app.model.AppUpdateState;

import io.prirerix.feelingsdiary.screen.preferences.PreferencesFragment;
import io.prirerix.feelingsdiary.view.preference.AppUpdatePreference;

public final class AppUpdateBinder extends e7.a_2 implements d7.p_2<AppUpdateState, t6.k_2> {
    public AppUpdateBinder(Object obj) {
        super(2, obj, AppUpdatePreference.class, "bind", "bind(Lio/prirerix/feelingsdiary/model/AppUpdateState;)V", 4);
    }

    @Override
    public Object c(Object state, Object continuation) {
        AppUpdateState appUpdateState = (AppUpdateState) state;
        AppUpdatePreference appUpdatePreference = (AppUpdatePreference) this.a;
        int requestCode = PreferencesFragment.requestCode;
        appUpdatePreference.bind(appUpdateState);
        return t6.k_2.a;
    }
}
