package app.injection;

import androidx.fragment.app.FragmentActivity;

import app.ui.WeakRef;

import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

/**
 * Factory of the activity's component (AppComponentImpl.factory()): the scope and the activity
 * holder come from the activity's ViewModel, the rest from the app component.
 */
public final class AppComponentBuilder {

    public RootComponent create(CoroutineScope scope, WeakRef<FragmentActivity> activity, AppComponent component) {
        Objects.requireNonNull(scope);
        Objects.requireNonNull(activity);
        Objects.requireNonNull(component);
        return new AppComponentImpl(new util.Intrinsics(1), component, scope, activity, this);
    }
}
