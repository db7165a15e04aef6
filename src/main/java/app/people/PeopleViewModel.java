package app.people;

import android.os.Bundle;

import androidx.fragment.app.o_2;

import bindings.ComponentModule;
import component.AppComponent;
import app.component.ComponentHolder;
import app.diary.model.Attachment;
import app.model2.Label;

import flow.SharedFlowFactoryKt;

import io.prirerix.feelingsdiary.screen.people.PeopleFragment;

import java.util.ArrayList;
import java.util.List;

import k3.c0_2;
import k3.m2_2;

import app.recipient.BasePresenter;
import app.recipient.ComponentViewModel;
import app.ui.WeakRef;

/**
 * Holds the people list, single-person updates, the empty flag and a refresh signal for the people
 * screen.
 */
public final class PeopleViewModel extends ComponentViewModel {
  public final o7.c_2<List<Attachment>> peopleState = SharedFlowFactoryKt.createSharedFlowDefault(false, 1);

  public final o7.c_2<Attachment> personState = SharedFlowFactoryKt.createSharedFlowDefault(false, 1);

  public final o7.c_2<Boolean> emptyState;

  public final o7.c_2<t6.k_2> refreshSignal;

  public Label params;

  public PeoplePresenter presenter;

  public PeopleViewModel() {
    // Starts false, so the placeholder stays hidden until a list reports empty.
    emptyState = SharedFlowFactoryKt.createSharedFlowWithValue(Boolean.FALSE, false, 2);
    refreshSignal = SharedFlowFactoryKt.createSharedFlow(true);
  }

  @Override
  public BasePresenter getPresenter() {
    PeoplePresenter _presenter = this.presenter;
    if (_presenter != null) {
      return _presenter;
    } else {
      m2_2.h("presenter");
      throw null;
    }
  }

  @Override
  public Object createComponent(WeakRef fragmentProperty) {
    m2_2.e(fragmentProperty, "fragmentProperty");
    // Needs attach() to have set params and the app component to exist. Either missing throws
    // NullPointerException.
    Label _params = this.params;
    if (_params != null) {
      AppComponent _appComponent = ComponentHolder.instance;
      if (_appComponent != null) {
        ComponentModule module = new ComponentModule(7);
        c0_2.c(this, PeopleViewModel.class);
        c0_2.c(fragmentProperty, WeakRef.class);
        c0_2.c(_params, Label.class);
        c0_2.c(_appComponent, PeopleComponent.class);
        return new PeopleInjectorImpl(module, _appComponent, this, fragmentProperty, _params);
      } else {
        m2_2.h("appComponent");
        throw null;
      }
    } else {
      m2_2.h("params");
      throw null;
    }
  }

  @Override
  public void attach(o_2 view) {
    PeopleFragment fragment = (PeopleFragment) view;
    m2_2.e(fragment, "view");
    Bundle arguments = fragment.r0();
    m2_2.e(fragment, "fragment");
    // The fragment must carry a non-null "RECIPIENT" argument. Params are set before super.attach
    // and the inject below, because createComponent throws while they are null.
    String recipient = arguments.getString("RECIPIENT");
    m2_2.c(recipient);
    this.params = new Label(recipient);
    super.attach(fragment);
    ((PeopleInjector) this.getComponent()).inject(this);
  }

  /**
   * The update works on a new ArrayList copy that is then published as the new value. The
   * previously emitted list is never changed in place.
   */
  public final void updatePeople(d7.l_2<? super ArrayList<Attachment>, t6.k_2> update) {
    o7.c_2<List<Attachment>> _peopleState = this.peopleState;
    ArrayList<Attachment> people = new ArrayList<>(SharedFlowFactoryKt.latestValue(_peopleState));
    update.f(people);
    o7.c_2<List<Attachment>> state = this.peopleState;
    SharedFlowFactoryKt.setValue(state, people);
  }

}
