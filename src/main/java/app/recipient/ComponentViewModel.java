/*
 * Base view model that keeps only a weak reference to its fragment and builds its component on the
 * first attach. Later attaches only swap the fragment in viewProperty, so the component outlives
 * fragment recreation as long as the view model lives. Clearing the view model forwards to the
 * presenter's onCleared.
 */
package app.recipient;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import app.ui.WeakPropertyRef;
import app.ui.WeakRef;

import kotlin.jvm.internal.Intrinsics;

public abstract class ComponentViewModel<C, V extends Fragment, P extends BasePresenter<?, ?>> extends ViewModel {

    public final WeakPropertyRef<Fragment> viewProperty = new WeakPropertyRef<>(null, 1);
    public C component;

    public abstract C createComponent(WeakRef<Fragment> viewProperty);

    public abstract P getPresenter();

    /**
     * Throws Kotlin's uninitialized-property error if read before the first attach has created the
     * component.
     */
    public final C getComponent() {
        C value = component;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
            throw null;
        }
        return value;
    }

    public void attach(V view) {
        Intrinsics.checkNotNullParameter(view, "view");
        viewProperty.set(view);
        // The component receives the weak property itself, not the fragment, so it always sees
        // whichever fragment attached last.
        if (component == null) {
            component = createComponent(viewProperty);
        }
    }

    public void restoreState(Bundle state) {
    }

    @Override
    public void onCleared() {
        this.getPresenter().onCleared();
    }
}
