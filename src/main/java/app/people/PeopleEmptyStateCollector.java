/*
 * Coroutine block run for each Boolean emitted to the people fragment, switching between the list
 * and an empty-state arrow with placeholder text. invoke() makes a fresh instance holding the flag
 * and runs invokeSuspend() at once. The body has no suspension points, so each call finishes
 * synchronously. create() does the same setup without running the body.
 */
package app.people;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.functions.Function2;

import io.prirerix.feelingsdiary.screen.people.PeopleFragment;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.prirerix.feelingsdiary.screen.people.PeopleFragment$onViewCollect$3",
    f = "PeopleFragment.kt", l = {}, m = "invokeSuspend")
public final class PeopleEmptyStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
  // Set from the emission before invokeSuspend() runs; true means the list is empty and the
  // placeholder is shown.
  public boolean visible;

  public PeopleEmptyStateCollector(PeopleFragment peopleFragment, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.fragment = peopleFragment;
  }

  public final PeopleFragment fragment;

  @Override
  public Object invoke(Object obj, Object continuation) {
    boolean booleanValue = ((Boolean) obj).booleanValue();
    kotlin.coroutines.Continuation continuation2 = (kotlin.coroutines.Continuation) continuation;
    PeopleEmptyStateCollector peopleEmptyStateCollector = new PeopleEmptyStateCollector(
            this.fragment, continuation2);
    peopleEmptyStateCollector.visible = booleanValue;
    return peopleEmptyStateCollector.invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows if the resume value carries a failure; invoke() passes Unit, so on that path it
    // never throws.
    ResultKt.throwOnFailure(result);
    boolean visibility = this.visible;
    final PeopleFragment fragment = this.fragment;

    // True hides the list and shows the arrow and text; false does the reverse. Views are changed
    // one at a time, so if a later view is null the earlier ones have already been switched before
    // the throw.
    if (visibility) {
      ViewGroup _viewGroup = fragment.rvPeople;
      if (_viewGroup != null) {
        _viewGroup.setVisibility(View.GONE);
        ImageView _ivArrow = fragment.ivArrow;
        if (_ivArrow != null) {
          _ivArrow.setVisibility(View.VISIBLE);
          TextView _tvPlaceholder = fragment.tvPlaceholder;
          if (_tvPlaceholder != null) {
            _tvPlaceholder.setVisibility(View.VISIBLE);
          } else {
            // A view that is not yet bound throws an uninitialized-property error instead of being
            // skipped; throw null only satisfies the compiler, since the call always throws.
            Intrinsics.throwUninitializedPropertyAccessException("tvPlaceholder");
            throw null;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("tvPlaceholderArrow");
          throw null;
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("rvPeople");
        throw null;
      }
    } else {
      ViewGroup _viewGroup = fragment.rvPeople;
      if (_viewGroup != null) {
        _viewGroup.setVisibility(View.VISIBLE);
        ImageView _ivArrow = fragment.ivArrow;
        if (_ivArrow != null) {
          _ivArrow.setVisibility(View.GONE);
          TextView _tvPlaceholder = fragment.tvPlaceholder;
          if (_tvPlaceholder != null) {
            _tvPlaceholder.setVisibility(View.GONE);
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvPlaceholder");
            throw null;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("tvPlaceholderArrow");
          throw null;
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("rvPeople");
        throw null;
      }
    }

    return kotlin.Unit.INSTANCE;
  }

  @Override
  public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
    PeopleEmptyStateCollector peopleEmptyStateCollector = new PeopleEmptyStateCollector(
            this.fragment, (kotlin.coroutines.Continuation) continuation);
    // The flag is unboxed here, so a null emission throws before invokeSuspend() runs.
    peopleEmptyStateCollector.visible = ((Boolean) obj).booleanValue();
    return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) peopleEmptyStateCollector;
  }
}
