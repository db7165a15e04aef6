package app.people;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import d7.p_2;

import io.prirerix.feelingsdiary.screen.people.PeopleFragment;

import j3.u_2;

/**
 * Shows a removal snackbar whose action undoes the removal.
 */
@x6.e_2(c = "io.prirerix.feelingsdiary.screen.people.PeopleFragment$onViewCollect$4",
    f = "PeopleFragment.kt", l = {}, m = "invokeSuspend")
public final class PeopleRemovedSnackbarCollector extends x6.h_2 implements p_2 {

  public final PeopleFragment fragment;

  public PeopleRemovedSnackbarCollector(PeopleFragment viewModel, v6.d_2 continuation) {
    super(2, continuation);
    this.fragment = viewModel;
  }

  @Override
  public Object c(Object obj, Object completion) {
    // The emitted Unit carries no data and is not read.
    t6.k_2 unit = (t6.k_2) obj;
    v6.d_2 continuation = (v6.d_2) completion;

    PeopleRemovedSnackbarCollector _collector = new PeopleRemovedSnackbarCollector(this.fragment, continuation);
    t6.k_2 input = t6.k_2.a;
    return _collector.g(input);
  }

  @Override
  public final Object g(Object result) {
    u_2.r(result);
    View view = this.fragment.t0();
    int[] snackbarAttrs = Snackbar.t;
    Snackbar snackbar = Snackbar.make(view,
        view.getResources().getText(io.prirerix.feelingsdiary.R.string.removed), 0);
    PeopleFragment peopleFragment = this.fragment;
    // Handler mode 1 runs and clears the presenter's pending undo action.
    snackbar.setAction(io.prirerix.feelingsdiary.R.string.undo, new PeopleClickHandler(peopleFragment, 1));
    snackbar.l();

    return t6.k_2.a;
  }

  @Override
  public final v6.d_2<t6.k_2> e(Object obj, v6.d_2<?> continuation) {
    v6.d_2 collector = new PeopleRemovedSnackbarCollector(fragment, (v6.d_2) continuation);
    return (v6.d_2<t6.k_2>) collector;
  }
}
