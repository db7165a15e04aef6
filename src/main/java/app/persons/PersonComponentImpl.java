/*
 * Wires the person screen's objects for one PersonState. The view model and the fragment holder
 * are wrapped as fixed instances. The router and the presenter are wrapped in DoubleCheck, so each
 * is built on its first get and then reused by this component. The four app-component providers
 * fetch their value anew on every get. Within this class, only inject asks for the presenter, so
 * nothing below the fixed instances is built before the first inject.
 */
package app.persons;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.billing.PeopleRepository;
import app.channels.CurrentItemState;
import app.component.AppComponent;
import app.di.StoreAndViewModelFactory;
import app.di.ViewModelFactory;
import app.settings.PeopleStore;
import app.ui.WeakRef;

import java.util.Objects;

import util.ModuleOptionsB;

/**
 * Built once per view model, from the module, the app component and two fixed instances.
 */
public final class PersonComponentImpl implements PersonInjector {
    public javax.inject.Provider<PersonState> personStateProvider;

    public javax.inject.Provider<WeakRef<Fragment>> fragmentPropertyProvider;

    public javax.inject.Provider<PersonView> routerProvider;

    public javax.inject.Provider<CurrentItemState> currentItemProvider;

    public javax.inject.Provider<PeopleStore> storeProvider;

    public javax.inject.Provider<PeopleRepository> repositoryProvider;

    public javax.inject.Provider<Context> contextProvider;

    public javax.inject.Provider<PersonPresenter> presenterProvider;

    /**
     * The module is handed unchanged to both factories. viewModel and fragmentProperty must not be
     * null; appComponent is only kept by the providers and is first used when one of them is
     * asked.
     */
    public PersonComponentImpl(util.Intrinsics module, AppComponent appComponent, PersonState viewModel,
            WeakRef<Fragment> fragmentProperty) {
        Objects.requireNonNull(viewModel, "instance cannot be null");
        this.personStateProvider = dagger.internal.InstanceFactory.create(viewModel);
        Objects.requireNonNull(fragmentProperty, "instance cannot be null");
        this.fragmentPropertyProvider = dagger.internal.InstanceFactory.create(fragmentProperty);
        // The router is built from the fragment holder alone and only once, so the presenter and
        // any later get share one PersonView.
        this.routerProvider = dagger.internal.DoubleCheck.provider(
                new StoreAndViewModelFactory(module, fragmentPropertyProvider, (ModuleOptionsB) null));
        this.currentItemProvider = new CurrentItemProvider(appComponent);
        this.storeProvider = new StoreProvider(appComponent);
        this.repositoryProvider = new RepositoryProvider(appComponent);
        this.contextProvider = new ContextProvider(appComponent);
        // The argument order must match the ViewModelFactory constructor (kind 2).
        this.presenterProvider = dagger.internal.DoubleCheck.provider(new ViewModelFactory(module,
                personStateProvider, routerProvider, currentItemProvider, storeProvider, repositoryProvider,
                contextProvider));
    }

    @Override
    public void inject(PersonState viewModel) {
        // The first call creates the presenter, whose constructor registers the result launchers
        // and emits the camera and contacts availability. Later calls on this component return
        // that same presenter.
        viewModel.presenter = presenterProvider.get();
    }

    /**
     * Reads the current-item channel from the app component on each get, with no caching; a null
     * result throws NullPointerException with the message below. The three providers after it
     * follow the same pattern for the people store, the repository and the context.
     */
    public static final class CurrentItemProvider implements javax.inject.Provider<CurrentItemState> {
        public final AppComponent component;

        public CurrentItemProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public CurrentItemState get() {
            return Objects.requireNonNull(component.getCurrentItemState(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class StoreProvider implements javax.inject.Provider<PeopleStore> {
        public final AppComponent component;

        public StoreProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public PeopleStore get() {
            return Objects.requireNonNull(component.getPeopleStore(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class RepositoryProvider implements javax.inject.Provider<PeopleRepository> {
        public final AppComponent component;

        public RepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public PeopleRepository get() {
            return Objects.requireNonNull(component.getPeopleRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class ContextProvider implements javax.inject.Provider<Context> {
        public final AppComponent component;

        public ContextProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Context get() {
            return Objects.requireNonNull(component.getContext(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
