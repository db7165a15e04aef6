/*
 * Wires the people screen's presenter from the view model, the fragment reference, the recipient
 * label and the app-level PeopleComponent. The constructor turns the three instances into fixed
 * providers and adapts the component's getters into lazy providers. It then feeds them all to a
 * ViewModelFactory wrapped in DoubleCheck. inject() then hands the cached presenter to a view
 * model. Everything is built in the constructor, so inject() only reads.
 */
package app.people;

import androidx.fragment.app.Fragment;

import app.billing.PeopleRepository;
import component.ComponentModule;
import app.channels.HistoryState;
import app.di.StoreAndViewModelFactory;
import app.di.ViewModelFactory;
import app.model2.Label;
import app.settings.PeopleStore;
import app.ui.WeakRef;

import java.util.Objects;

import util.ModuleOptionsA;
import util.ModuleOptionsC;

public final class PeopleInjectorImpl implements PeopleInjector {
  public javax.inject.Provider<Label> paramsProvider;

  public javax.inject.Provider<PeopleViewModel> peopleViewModelProvider;

  public javax.inject.Provider<WeakRef<Fragment>> fragmentPropertyProvider;

  public javax.inject.Provider<PeopleFragmentDestination> presenterProvider;

  public javax.inject.Provider<HistoryState> catalogStoreProvider;

  public javax.inject.Provider<PeopleRepository> serviceProvider;

  public javax.inject.Provider<PeopleStore> storeProvider;

  public javax.inject.Provider<PeoplePresenter> presenterFactoryProvider;

  public PeopleInjectorImpl(
      ComponentModule component, PeopleComponent catalogModalComponentImpl,
      PeopleViewModel viewModel, WeakRef<Fragment> fragmentProperty, Label params) {
    // Each instance is null-checked before wrapping, so a missing label, view model or fragment
    // reference fails here with this message rather than later inside a factory.
    Objects.requireNonNull(params, "instance cannot be null");
    this.paramsProvider = dagger.internal.InstanceFactory.create(params);
    Objects.requireNonNull(viewModel, "instance cannot be null");
    this.peopleViewModelProvider = dagger.internal.InstanceFactory.create(viewModel);
    Objects.requireNonNull(fragmentProperty, "instance cannot be null");
    this.fragmentPropertyProvider = dagger.internal.InstanceFactory.create(fragmentProperty);
    StoreAndViewModelFactory destinationFactory =
        new StoreAndViewModelFactory(component, fragmentPropertyProvider, (ModuleOptionsC) null);
    javax.inject.Provider destinationProvider;
    // Wrap in a caching provider unless it already is one.
    if ((Object) destinationFactory instanceof dagger.internal.DoubleCheck) {
      destinationProvider = destinationFactory;
    } else {
      destinationProvider = dagger.internal.DoubleCheck.provider(destinationFactory);
    }
    this.presenterProvider = destinationProvider;
    // These adapters call the component only when get() is invoked, so the component's getters run
    // when the presenter is first built, not here.
    this.catalogStoreProvider = new ComponentRepositoryProvider(catalogModalComponentImpl);
    this.serviceProvider = new ComponentServiceProvider(catalogModalComponentImpl);
    this.storeProvider = new ComponentStoreProvider(catalogModalComponentImpl);
    javax.inject.Provider presenterFactory = new ViewModelFactory(
        component,
        paramsProvider,
        peopleViewModelProvider,
        presenterProvider,
        catalogStoreProvider,
        serviceProvider,
        storeProvider,
        (ModuleOptionsA) null
    );
    // With DoubleCheck the first get() builds the presenter and every later get() returns that
    // same instance, so repeated inject() calls share one presenter.
    if (!(presenterFactory instanceof dagger.internal.DoubleCheck)) {
      this.presenterFactoryProvider = dagger.internal.DoubleCheck.provider(presenterFactory);
    } else {
      this.presenterFactoryProvider = presenterFactory;
    }
  }

  @Override
  public void inject(PeopleViewModel viewModel) {
    // The presenter's dependencies came from the constructor's providers, so the view model passed
    // here only receives the presenter; it is what the presenter was built with only if the same
    // object was given to the constructor.
    viewModel.presenter = presenterFactoryProvider.get();
  }

  public static final class ComponentRepositoryProvider implements javax.inject.Provider {
    public final PeopleComponent component;

    public ComponentRepositoryProvider(PeopleComponent component) {
      this.component = component;
    }

    @Override
    public Object get() {
      HistoryState instance = component.getSession();
      // A null from the component throws NullPointerException with this message on each get(),
      // since these adapters cache nothing.
      Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  public static final class ComponentServiceProvider implements javax.inject.Provider {
    public final PeopleComponent component;

    public ComponentServiceProvider(PeopleComponent component) {
      this.component = component;
    }

    @Override
    public Object get() {
      PeopleRepository instance = component.getSettingsStore();
      Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  public static final class ComponentStoreProvider implements javax.inject.Provider {
    public final PeopleComponent component;

    public ComponentStoreProvider(PeopleComponent component) {
      this.component = component;
    }

    @Override
    public Object get() {
      PeopleStore instance = component.getMoodRepository();
      Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }
}
