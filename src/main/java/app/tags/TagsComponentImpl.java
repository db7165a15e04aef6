/*
 * Builds, for one tags screen, the chain of providers that yields its TagsPresenter, and hands
 * that presenter to TagsDelegate. Instances passed to the constructor are wrapped as fixed
 * providers. Three more providers read from TagsDependencies on each get. The navigation factory
 * and the presenter are wrapped in DoubleCheck, so each is created once per component.
 * injectMembers pulls the presenter on demand.
 */
package app.tags;

import androidx.fragment.app.Fragment;

import app.billing.TagsService;
import app.channels.ItemListState;
import app.di.StoreAndViewModelFactory;
import app.di.ViewModelFactory;
import app.model.NamedBytes;
import component.ComponentModule;
import app.settings.TagsStore;
import app.ui.WeakRef;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

// Dagger component that wires the tags screen's presenter.
public final class TagsComponentImpl implements TagsInjector {
  public Provider<TagsDelegate> delegateProvider;

  public Provider<NamedBytes> paramsProvider;

  public Provider<WeakRef<Fragment>> fragmentPropertyProvider;

  public Provider<TagsPresenterFactory> presenterFactoryProvider;

  public Provider<TagsService> tagStoreProvider;

  public Provider<TagsStore> notesRepositoryProvider;

  public Provider<ItemListState> tagsRepositoryProvider;

  /**
   * Cached, so repeated injectMembers calls on this component assign the same presenter.
   */
  public Provider<TagsPresenter> presenterProvider;

  public TagsComponentImpl(ComponentModule componentModuleBile,
      TagsDependencies tagsDependenciesProvidableBile,
      TagsDelegate delegateProvidableBile, WeakRef<Fragment> fragmentPropertyProvidableBile,
      NamedBytes instanceProvidableBile) {
    this.paramsProvider = InstanceFactory.create(instanceProvidableBile);
    this.delegateProvider = InstanceFactory.create(delegateProvidableBile);
    this.fragmentPropertyProvider = InstanceFactory.create(fragmentPropertyProvidableBile);
    // Wrapped in DoubleCheck, so every consumer in this component shares one TagsPresenterFactory,
    // built from the module and the fragment reference.
    this.presenterFactoryProvider = DoubleCheck.provider(new StoreAndViewModelFactory(componentModuleBile, this.fragmentPropertyProvider, null, null));
    // These three read from the dependencies on every get, without caching, and reject null
    // results.
    this.tagsRepositoryProvider = new TagsRepositoryProvider(tagsDependenciesProvidableBile);
    this.notesRepositoryProvider = new NotesRepositoryProvider(tagsDependenciesProvidableBile);
    this.tagStoreProvider = new TagStoreProvider(tagsDependenciesProvidableBile);
    // The presenter is built from the parameters, the delegate, the factory and the three
    // dependency providers; DoubleCheck delays its construction until the first get.
    this.presenterProvider = DoubleCheck.provider(new ViewModelFactory(componentModuleBile, this.paramsProvider, this.delegateProvider, this.presenterFactoryProvider, this.tagsRepositoryProvider, this.notesRepositoryProvider, this.tagStoreProvider, (util.ModuleOptionsB) null));
  }

  @Override
  public void injectMembers(TagsDelegate delegateBile) {
    // The first call here triggers construction; later calls reuse the cached presenter.
    delegateBile.presenter = presenterProvider.get();
  }

  public static final class TagsRepositoryProvider implements Provider<ItemListState> {
    public final TagsDependencies tagsDependenciesProvidableBile;

    public TagsRepositoryProvider(TagsDependencies tagsDependenciesProvidableBile) {
      this.tagsDependenciesProvidableBile = tagsDependenciesProvidableBile;
    }

    @Override
    public ItemListState get() {
      // A null from the dependency becomes a NullPointerException here, instead of a null being
      // passed into the presenter.
      ItemListState instance = tagsDependenciesProvidableBile.getClock();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  public static final class NotesRepositoryProvider implements Provider<TagsStore> {
    public final TagsDependencies tagsDependenciesProvidableBile;

    public NotesRepositoryProvider(TagsDependencies tagsDependenciesProvidableBile) {
      this.tagsDependenciesProvidableBile = tagsDependenciesProvidableBile;
    }

    @Override
    public TagsStore get() {
      TagsStore instance = tagsDependenciesProvidableBile.notesRepository();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  public static final class TagStoreProvider implements Provider<TagsService> {
    public final TagsDependencies tagsDependenciesProvidableBile;

    public TagStoreProvider(TagsDependencies tagsDependenciesProvidableBile) {
      this.tagsDependenciesProvidableBile = tagsDependenciesProvidableBile;
    }

    @Override
    public TagsService get() {
      TagsService instance = tagsDependenciesProvidableBile.tagStore();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }
}
