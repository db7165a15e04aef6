/*
 * Builds the editor screen's object graph by hand. It wraps the given instances in fixed
 * providers, adapts each EditorDependencies getter into a provider that rejects null, and combines
 * these through factory classes into presenter parts and finally an EditorPresenter. Each
 * DoubleCheck-wrapped provider creates its object once and then returns that instance, so every
 * part shares one DiaryRouter and repeated injections receive one presenter. The constructor must
 * assign fields in dependency order, because each factory captures the provider fields assigned
 * before it.
 */
package editor;

import androidx.fragment.app.Fragment;

import app.billing.DiaryService;
import app.billing.PeopleRepository;
import app.catalog2.LargeScreenFactory;
import app.catalog2.ScreenFactory;
import app.channels.ContentState;
import app.channels.FlagState;
import app.channels.HistoryState;
import app.channels.ItemListState;
import app.channels.TimestampState;
import app.di.ComponentFactory;
import app.di.StoreAndViewModelFactory;
import app.editor.presenter.EmotionPresenterDelegate;
import app.editor.presenter.EmotionsPresenterDelegate;
import app.editor.presenter.PeoplePresenterDelegate;
import app.editor.presenter.SelectedIdHolder;
import app.editor.presenter.TagsPresenter;
import app.editor.presenter.TimePickerListener;
import app.settings.PeopleStore;
import app.settings.PreferenceStore;
import app.ui.WeakRef;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import component.ComponentModule;
import javax.inject.Provider;

import java.util.Objects;

public final class EditorComponent implements EditorInjector {
  /**
   * editorState, editorFragment and fragmentHost wrap constructor arguments; each get returns that
   * same object.
   */
  public Provider<SelectedIdHolder> editorState;

  public Provider<EditorFragmentComponent> editorFragment;

  public Provider<WeakRef<Fragment>> fragmentHost;

  /**
   * A single DiaryRouter, built from the module and the weak fragment reference, is shared by
   * every factory that receives this provider.
   */
  public Provider<DiaryRouter> editorPresenter;

  /**
   * Dependency-backed providers such as this one are unscoped: each get asks EditorDependencies
   * again, with no caching.
   */
  public Provider<DiaryService> noteRepository;

  public Provider<HistoryState> dayDao;

  public Provider<PeopleStore> moodRepository;

  /**
   * People delegate, built once from the fragment component, router, DiaryService, HistoryState
   * and PeopleStore providers.
   */
  public Provider<PeoplePresenterDelegate> placeState;

  public Provider<ItemListState> tagDao;

  public Provider<TagsPresenter> sessionState;

  public Provider<TimePickerListener> dateState;

  public Provider<PeopleRepository> settingsStore;

  public Provider<TimestampState> entryDao;

  public Provider<ContentState> attachmentDao;

  public Provider<EmotionPresenterDelegate> photoState;

  public Provider<EmotionsPresenterDelegate> reminderState;

  public Provider<PreferenceStore> reminderRepository;

  public Provider<FlagState> tagRepository;

  /**
   * Root provider read by inject; it combines the state holder, the fragment component, the
   * router, DiaryService, all five presenter parts and two more dependency providers.
   */
  public Provider<EditorPresenter> viewModel;

  public EditorComponent(
      ComponentModule componentModule,
      EditorDependencies editorDependencies,
      EditorFragmentComponent editorFragmentComponent,
      WeakRef<Fragment> fragmentHostParam,
      SelectedIdHolder editorStateParam,
      Builder builder) {

    this.editorState = InstanceFactory.create(editorStateParam);
    this.editorFragment = InstanceFactory.create(editorFragmentComponent);
    this.fragmentHost = InstanceFactory.create(fragmentHostParam);
    // Wrapped in DoubleCheck so that every later get, from any factory holding this provider,
    // yields the same DiaryRouter.
    this.editorPresenter = DoubleCheck.provider(new StoreAndViewModelFactory(componentModule, fragmentHost, (util.ModuleOptionsB) null));
    this.noteRepository = new NoteRepositoryProvider(editorDependencies);
    this.dayDao = new MoodDaoProvider(editorDependencies);
    this.moodRepository = new MoodRepositoryProvider(editorDependencies);
    // EditorDependencyProvider takes a final selector argument: 1 here for the people delegate,
    // and 0 further down for the emotions delegate.
    this.placeState =
        DoubleCheck.provider(
            new EditorDependencyProvider(
                componentModule, editorFragment, editorPresenter, noteRepository, dayDao, moodRepository, 1));
    this.tagDao = new TagDaoProvider(editorDependencies);
    this.sessionState = DoubleCheck.provider(new ScreenFactory(componentModule, editorFragment, editorPresenter, noteRepository, tagDao, null));
    this.dateState =
        DoubleCheck.provider(new ComponentFactory(componentModule, editorFragment, noteRepository, null));
    this.settingsStore = new SettingsStoreProvider(editorDependencies);
    this.entryDao = new EntryDaoProvider(editorDependencies);
    this.attachmentDao = new AttachmentDaoProvider(editorDependencies);
    // The emotion delegate draws on four dependency providers plus the router and fragment
    // component, and is built once.
    this.photoState =
        DoubleCheck.provider(new LargeScreenFactory(componentModule, editorFragment, editorPresenter, noteRepository, settingsStore, entryDao, attachmentDao, dayDao, null));
    // Takes photoState as an input, so it has to be assigned after photoState.
    this.reminderState =
        DoubleCheck.provider(new EditorDependencyProvider(componentModule, editorFragment, editorPresenter, noteRepository, photoState, entryDao, 0));
    this.reminderRepository = new ReminderRepositoryProvider(editorDependencies);
    this.tagRepository = new TagRepositoryProvider(editorDependencies);
    // Assigned last because it reads every presenter-part provider; any field still unassigned at
    // this point would be passed in as null.
    this.viewModel =
        DoubleCheck.provider(
            new EditorViewModelProvider(
                componentModule,
                editorState,
                editorFragment,
                editorPresenter,
                noteRepository,
                placeState,
                sessionState,
                dateState,
                reminderState,
                photoState,
                reminderRepository,
                tagRepository));
  }

  @Override
  public void inject(EditorFragmentComponent editorFragmentComponent) {
    // Calls get on each injection, but the DoubleCheck wrapper makes every call return the same
    // presenter.
    editorFragmentComponent.presenter = viewModel.get();
  }

  /**
   * Adapts getRouter into a Provider. Like each nested provider here, it calls its getter on every
   * get and throws NullPointerException with a fixed message when the result is null.
   */
  public static final class NoteRepositoryProvider implements Provider {
    public final EditorDependencies component;

    public NoteRepositoryProvider(EditorDependencies component) {
      this.component = component;
    }

    @Override
    public Object get() {
      DiaryService value = component.getRouter();
      Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
      return value;
    }
  }

  /**
   * Supplies HistoryState through getSession.
   */
  public static final class MoodDaoProvider implements Provider {
    public final EditorDependencies component;

    public MoodDaoProvider(EditorDependencies component) {
      this.component = component;
    }

    @Override
    public Object get() {
      HistoryState value = component.getSession();
      Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
      return value;
    }
  }

  /**
   * Supplies PeopleStore through getMoodRepository.
   */
  public static final class MoodRepositoryProvider implements Provider {
    public final EditorDependencies component;

    public MoodRepositoryProvider(EditorDependencies component) {
      this.component = component;
    }

    @Override
    public Object get() {
      PeopleStore value = component.getMoodRepository();
      Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
      return value;
    }
  }

  /**
   * Supplies ItemListState through getClock.
   */
  public static final class TagDaoProvider implements Provider {
    public final EditorDependencies component;

    public TagDaoProvider(EditorDependencies component) {
      this.component = component;
    }

    @Override
    public Object get() {
      ItemListState value = component.getClock();
      Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
      return value;
    }
  }

  /**
   * Supplies PeopleRepository through getSettingsStore.
   */
  public static final class SettingsStoreProvider implements Provider {
    public final EditorDependencies component;

    public SettingsStoreProvider(EditorDependencies component) {
      this.component = component;
    }

    @Override
    public Object get() {
      PeopleRepository value = component.getSettingsStore();
      Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
      return value;
    }
  }

  /**
   * Supplies TimestampState through getPreferences.
   */
  public static final class EntryDaoProvider implements Provider {
    public final EditorDependencies component;

    public EntryDaoProvider(EditorDependencies component) {
      this.component = component;
    }

    @Override
    public Object get() {
      TimestampState value = component.getPreferences();
      Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
      return value;
    }
  }

  /**
   * Supplies ContentState through getController.
   */
  public static final class AttachmentDaoProvider implements Provider {
    public final EditorDependencies component;

    public AttachmentDaoProvider(EditorDependencies component) {
      this.component = component;
    }

    @Override
    public Object get() {
      ContentState value = component.getController();
      Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
      return value;
    }
  }

  /**
   * Supplies PreferenceStore through resources().
   */
  public static final class ReminderRepositoryProvider implements Provider {
    public final EditorDependencies component;

    public ReminderRepositoryProvider(EditorDependencies component) {
      this.component = component;
    }

    @Override
    public Object get() {
      PreferenceStore value = component.resources();
      Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
      return value;
    }
  }

  /**
   * Supplies FlagState through getMediaStore.
   */
  public static final class TagRepositoryProvider implements Provider {
    public final EditorDependencies component;

    public TagRepositoryProvider(EditorDependencies component) {
      this.component = component;
    }

    @Override
    public Object get() {
      FlagState value = component.getMediaStore();
      Objects.requireNonNull(value, "Cannot return null from a non-@Nullable component method");
      return value;
    }
  }

  /** Marks the component's constructor; always passed as null and never read. */
  public static final class Builder {
    private Builder() {
    }
  }
}
