package app.people;

import androidx.fragment.app.o_2;

import app.billing.PeopleRepository;
import bindings.ComponentModule;
import app.channels.HistoryState;
import app.di.StoreAndViewModelFactory;
import app.di.ViewModelFactory;
import app.model2.Label;
import app.settings.PeopleStore;
import app.ui.WeakRef;

import java.util.Objects;

import k3.w0_2;
import k3.y0_2;

/**
 * Built once per view model, from the module, the component and three fixed instances.
 */
public final class PeopleInjectorImpl implements PeopleInjector {
  public s6.a_2<Label> paramsProvider;

  public s6.a_2<PeopleViewModel> peopleViewModelProvider;

  public s6.a_2<WeakRef<o_2>> fragmentPropertyProvider;

  public s6.a_2<PeopleFragmentDestination> presenterProvider;

  public s6.a_2<HistoryState> catalogStoreProvider;

  public s6.a_2<PeopleRepository> serviceProvider;

  public s6.a_2<PeopleStore> storeProvider;

  public s6.a_2<PeoplePresenter> presenterFactoryProvider;

  public PeopleInjectorImpl(
      ComponentModule component, PeopleComponent catalogModalComponentImpl,
      PeopleViewModel viewModel, WeakRef<o_2> fragmentProperty, Label params) {
    // A null instance fails here with a clear message, rather than later inside a provider.
    Objects.requireNonNull(params, "instance cannot be null");
    this.paramsProvider = new y3.b_2<>(params);
    Objects.requireNonNull(viewModel, "instance cannot be null");
    this.peopleViewModelProvider = new y3.b_2<>(viewModel);
    Objects.requireNonNull(fragmentProperty, "instance cannot be null");
    this.fragmentPropertyProvider = new y3.b_2<>(fragmentProperty);
    // This factory reads fragmentPropertyProvider, so that field must be assigned before this
    // line.
    StoreAndViewModelFactory destinationFactory =
        new StoreAndViewModelFactory(component, fragmentPropertyProvider, (y0_2) null);
    s6.a_2 destinationProvider;
    // Wrap in a caching provider unless it already is one.
    if ((Object) destinationFactory instanceof y3.a_2) {
      destinationProvider = destinationFactory;
    } else {
      destinationProvider = new y3.a_2<>(destinationFactory);
    }
    this.presenterProvider = destinationProvider;
    // These call the component on each get(), not at construction. A null result throws at that
    // point.
    this.catalogStoreProvider = new ComponentRepositoryProvider(catalogModalComponentImpl);
    this.serviceProvider = new ComponentServiceProvider(catalogModalComponentImpl);
    this.storeProvider = new ComponentStoreProvider(catalogModalComponentImpl);
    // Every provider field passed here must already be assigned; one still null at this point is
    // passed on as null. The argument order must match the ViewModelFactory constructor.
    s6.a_2 presenterFactory = new ViewModelFactory(
        component,
        paramsProvider,
        peopleViewModelProvider,
        presenterProvider,
        catalogStoreProvider,
        serviceProvider,
        storeProvider,
        (w0_2) null
    );
    // Same wrapping rule as for the destination, with the test inverted.
    if (!(presenterFactory instanceof y3.a_2)) {
      this.presenterFactoryProvider = new y3.a_2<>(presenterFactory);
    } else {
      this.presenterFactoryProvider = presenterFactory;
    }
  }

  @Override
  public void inject(PeopleViewModel viewModel) {
    // Assigns to the argument, not to the view model given at construction. The two are the same
    // instance when built through PeopleViewModel.createComponent.
    viewModel.presenter = presenterFactoryProvider.get();
  }

  public static final class ComponentRepositoryProvider implements s6.a_2 {
    public final PeopleComponent component;

    public ComponentRepositoryProvider(PeopleComponent component) {
      this.component = component;
    }

    @Override
    public Object get() {
      HistoryState instance = component.getSession();
      // Checked on every call, so a component that later returns null fails on that call.
      Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable component method");
      return instance;
    }
  }

  public static final class ComponentServiceProvider implements s6.a_2 {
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

  public static final class ComponentStoreProvider implements s6.a_2 {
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
