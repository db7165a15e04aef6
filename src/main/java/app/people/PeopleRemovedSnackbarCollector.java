/*
 * Coroutine block that shows a removed-item snackbar with an undo action each time a Unit is
 * emitted; the emitted value itself is ignored. The undo button uses PeopleClickHandler with id 1,
 * which runs and clears the presenter's pending undo action.
 */
package app.people;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.functions.Function2;

import io.prirerix.feelingsdiary.screen.people.PeopleFragment;

import kotlin.ResultKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.prirerix.feelingsdiary.screen.people.PeopleFragment$onViewCollect$4",
    f = "PeopleFragment.kt", l = {}, m = "invokeSuspend")
public final class PeopleRemovedSnackbarCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

  public final PeopleFragment fragment;

  public PeopleRemovedSnackbarCollector(PeopleFragment viewModel, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.fragment = viewModel;
  }

  @Override
  public Object invoke(Object obj, Object completion) {
    kotlin.Unit unit = (kotlin.Unit) obj;
    kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;

    PeopleRemovedSnackbarCollector _collector = new PeopleRemovedSnackbarCollector(this.fragment, continuation);
    kotlin.Unit input = kotlin.Unit.INSTANCE;
    return _collector.invokeSuspend(input);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    // requireView() throws if the fragment has no view at that moment, so an emission after the
    // view is gone fails here.
    View view = this.fragment.requireView();
    // A duration of 0 is Snackbar.LENGTH_LONG.
    Snackbar snackbar = Snackbar.make(view,
        view.getResources().getText(io.prirerix.feelingsdiary.R.string.removed), 0);
    PeopleFragment peopleFragment = this.fragment;
    snackbar.setAction(io.prirerix.feelingsdiary.R.string.undo, new PeopleClickHandler(peopleFragment, 1));
    snackbar.show();

    return kotlin.Unit.INSTANCE;
  }

  @Override
  public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
    // The emitted object is not stored, matching invoke(), which also ignores it.
    kotlin.coroutines.Continuation collector = new PeopleRemovedSnackbarCollector(fragment, (kotlin.coroutines.Continuation) continuation);
    return (kotlin.coroutines.Continuation<kotlin.Unit>) collector;
  }
}
