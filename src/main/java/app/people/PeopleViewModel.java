/*
 * View model for the people screen: it holds the shared flows the fragment collects and the
 * presenter, and builds the injector that supplies that presenter. attach() reads the RECIPIENT
 * argument into params, runs the base attach, then injects itself; createComponent() needs both
 * params and the app component set. updatePeople() is how the list changes: it copies the latest
 * list, lets a step such as AddPersonAction or RemovePersonAction edit the copy, and publishes it.
 */
package app.people;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import component.ComponentModule;
import app.component.AppComponent;
import app.component.ComponentHolder;
import app.diary.model.Attachment;
import app.model2.Label;

import flow.SharedFlowFactoryKt;

import io.prirerix.feelingsdiary.screen.people.PeopleFragment;

import java.util.ArrayList;
import java.util.List;

import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

import app.recipient.BasePresenter;
import app.recipient.ComponentViewModel;
import app.ui.WeakRef;

public final class PeopleViewModel extends ComponentViewModel<PeopleInjector, PeopleFragment, PeoplePresenter> {
  public final kotlinx.coroutines.flow.MutableSharedFlow<List<Attachment>> peopleState = SharedFlowFactoryKt.createSharedFlowDefault(false, 1);

  public final kotlinx.coroutines.flow.MutableSharedFlow<Attachment> personState = SharedFlowFactoryKt.createSharedFlowDefault(false, 1);

  public final kotlinx.coroutines.flow.MutableSharedFlow<Boolean> emptyState;

  public final kotlinx.coroutines.flow.MutableSharedFlow<kotlin.Unit> refreshSignal;

  /**
   * Null until attach() sets it; createComponent() throws while it is null.
   */
  public Label params;

  /**
   * Set by PeopleInjectorImpl.inject(); getPresenter() throws until then.
   */
  public PeoplePresenter presenter;

  /** The same flows under the names that the presenter and the fragment use. */
  public final kotlinx.coroutines.flow.MutableSharedFlow<List<Attachment>> items = peopleState;

  public final kotlinx.coroutines.flow.MutableSharedFlow<Attachment> selected = personState;

  public final kotlinx.coroutines.flow.MutableSharedFlow<Attachment> itemUpdates = personState;

  public final kotlinx.coroutines.flow.MutableSharedFlow<Boolean> isEmpty;

  /**
   * undoRequest and removedSnackbar are one flow, so any emission under either name reaches the
   * collectors of both.
   */
  public final kotlinx.coroutines.flow.MutableSharedFlow<kotlin.Unit> undoRequest;

  public final kotlinx.coroutines.flow.MutableSharedFlow<kotlin.Unit> removedSnackbar;

  public PeopleViewModel() {
    emptyState = SharedFlowFactoryKt.createSharedFlowWithValue(Boolean.FALSE, false, 2);
    refreshSignal = SharedFlowFactoryKt.createSharedFlow(true);
    // Assigned here rather than at declaration because field initializers run before this body,
    // when emptyState and refreshSignal are still null.
    isEmpty = emptyState;
    undoRequest = refreshSignal;
    removedSnackbar = refreshSignal;
  }

  @Override
  public PeoplePresenter getPresenter() {
    PeoplePresenter _presenter = this.presenter;
    if (_presenter != null) {
      return _presenter;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
      throw null;
    }
  }

  @Override
  public PeopleInjector createComponent(WeakRef fragmentProperty) {
    Intrinsics.checkNotNullParameter(fragmentProperty, "fragmentProperty");
    Label _params = this.params;
    if (_params != null) {
      AppComponent _appComponent = ComponentHolder.instance;
      if (_appComponent != null) {
        ComponentModule module = new ComponentModule(7);
        // Each check throws, naming the class, if its value is null.
        Preconditions.checkBuilderRequirement(this, PeopleViewModel.class);
        Preconditions.checkBuilderRequirement(fragmentProperty, WeakRef.class);
        Preconditions.checkBuilderRequirement(_params, Label.class);
        Preconditions.checkBuilderRequirement(_appComponent, PeopleComponent.class);
        return new PeopleInjectorImpl(module, _appComponent, this, fragmentProperty, _params);
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("appComponent");
        throw null;
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("params");
      throw null;
    }
  }

  @Override
  public void attach(PeopleFragment fragment) {
    Intrinsics.checkNotNullParameter(fragment, "view");
    Bundle arguments = fragment.requireArguments();
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    // getString returns null when the key is absent, and the next line then throws, so the
    // fragment must be opened with a RECIPIENT string.
    String recipient = arguments.getString("RECIPIENT");
    Intrinsics.checkNotNull(recipient);
    // params is set before super.attach() and inject(), since createComponent() throws while it is
    // null.
    this.params = new Label(recipient);
    super.attach(fragment);
    ((PeopleInjector) this.getComponent()).inject(this);
  }

  public final void updatePeople(kotlin.jvm.functions.Function1<? super ArrayList<Attachment>, ?> update) {
    kotlinx.coroutines.flow.MutableSharedFlow<List<Attachment>> _peopleState = this.peopleState;
    // Works on a copy, so the step never changes the list emitted earlier; for example, removing
    // from the copy leaves the old emission intact.
    ArrayList<Attachment> people = new ArrayList<>(SharedFlowFactoryKt.latestValue(_peopleState));
    update.invoke(people);
    kotlinx.coroutines.flow.MutableSharedFlow<List<Attachment>> state = this.peopleState;
    SharedFlowFactoryKt.setValue(state, people);
  }

}
