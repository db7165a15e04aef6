package app.people;

import android.view.View;

import io.prirerix.feelingsdiary.screen.people.PeopleFragment;

import k3.m2_2;

/**
 * One listener class for two buttons. The int passed in picks the behaviour.
 */
public final class PeopleClickHandler implements View.OnClickListener {
  // 0 handles the add button, any other value undoes the last removal.
  public final int factoryId;
  public final PeopleFragment fragment;

  public PeopleClickHandler(PeopleFragment fragment, int i) {
    this.factoryId = i;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (factoryId) {
      case 0: {
        PeopleFragment fragment = this.fragment;
        int noFlags = PeopleFragment.NO_FLAGS;
        m2_2.e(fragment, "this$0");
        fragment.getListener().onAddClick();
        return;
      }
      default: {
        // The pending undo runs at most once because it is cleared afterwards. A click with
        // nothing pending just leaves it null. If the action throws, it stays set.
        PeoplePresenter peoplePresenter = fragment.getListener();
        d7.a_2<t6.k_2> function0 = peoplePresenter.undoAction;
        if (function0 != null) {
          function0.a();
        }

        peoplePresenter.undoAction = null;
        return;
      }
    }
  }
}
