/*
 * Click listener for the people screen that either navigates back through the fragment's presenter
 * or runs, then clears, the presenter's pending undo action.
 */
package app.people;

import android.view.View;

import io.prirerix.feelingsdiary.screen.people.PeopleFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PeopleClickHandler implements View.OnClickListener {
  // 0 handles the toolbar's navigation icon (back), any other value undoes the last removal.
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
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getListener().navigateBack();
        return;
      }
      default: {
        PeoplePresenter peoplePresenter = fragment.getListener();
        kotlin.jvm.functions.Function0<kotlin.Unit> function0 = peoplePresenter.undoAction;
        // With no pending action the click does nothing.
        if (function0 != null) {
          function0.invoke();
        }

        // Cleared after running, so a second click on the same undo does nothing.
        peoplePresenter.undoAction = null;
        return;
      }
    }
  }
}
