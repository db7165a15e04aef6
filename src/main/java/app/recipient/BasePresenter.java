/*
 * Base for presenters. It holds a view model, a navigation host and a title, and takes its
 * coroutine scope from the view model. Coroutines launched through viewModelScope or getScope are
 * therefore cancelled when that view model is cleared. Navigation goes through the router's
 * withNavController, so it needs the router to reach an activity.
 */
package app.recipient;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.ViewModelKt;

public abstract class BasePresenter<M extends ViewModel, R extends NavigationHost> implements Recipient {

    public final M viewModel;
    public final R router;
    public final String title;
    public final CoroutineScope viewModelScope;

    public BasePresenter(M viewModel, R router, String title) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(router, "router");
        this.viewModel = viewModel;
        this.router = router;
        this.title = title;
        this.viewModelScope = ViewModelKt.getViewModelScope(viewModel);
    }

    /** The same as viewModelScope, under the name Kotlin presenters read. */
    public final CoroutineScope getScope() {
        return viewModelScope;
    }

    @Override
    public String getRecipientId() {
        return Recipient.DefaultImpls.simpleClassName(this);
    }

    /** Called when the presenter's view is ready; presenters override it as needed. */
    public void onViewReady() {}

    /**
     * Hook reached from ComponentViewModel.onCleared, so subclasses can drop their work when the
     * owning view model is cleared.
     */
    public void onCleared() {}

    public final void navigateBack() {
        // Pops the back stack through the router; nothing happens when the router reaches no
        // activity.
        router.withNavController(NavigateBackAction.INSTANCE);
    }
}
