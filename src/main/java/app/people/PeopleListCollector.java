/*
 * Coroutine block that replaces the people adapter's contents with each emitted list and redraws
 * it. When the new list is longer than what the adapter showed, it also posts a w0_2 built from
 * the fragment onto rvPeople, which runs later on the UI thread after the data change.
 */
package app.people;

import app.people2.PersonAdapter;

import android.view.ViewGroup;

import androidx.appcompat.widget.w0_2;

import kotlin.jvm.functions.Function2;

import io.prirerix.feelingsdiary.screen.people.PeopleFragment;

import kotlin.ResultKt;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.prirerix.feelingsdiary.screen.people.PeopleFragment$onViewCollect$1",
    f = "PeopleFragment.kt", l = {}, m = "invokeSuspend")
public final class PeopleListCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
  public Object items;

  public final PeopleFragment fragment;

  @Override
  public Object invoke(Object list, Object continuation) {
    List list2 = (List) list;
    kotlin.coroutines.Continuation continuation2 = (kotlin.coroutines.Continuation) continuation;
    PeopleListCollector peopleListCollector = new PeopleListCollector(this.fragment,
            continuation2);
    peopleListCollector.items = list2;
    return peopleListCollector.invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    List newItems = (List) this.items;

    // The count is taken before the clear below; read afterwards it would be 0 and every non-empty
    // list would count as an addition. Example: with 3 shown, emitting 4 posts, while emitting 3
    // or 2 does not.
    int adapterSize = fragment.adapter.getItemCount();
    boolean hasAddedItem = adapterSize < newItems.size();

    final PersonAdapter personAdapter = fragment.adapter;
    Objects.requireNonNull(personAdapter);

    // The adapter keeps its own list, so the emitted elements are copied into it rather than the
    // emitted list being shared.
    personAdapter.items.clear();
    personAdapter.items.addAll(newItems);
    personAdapter.notifyDataSetChanged();
    if (hasAddedItem) {
      PeopleFragment peopleFragment = fragment;
      ViewGroup _viewGroup = peopleFragment.rvPeople;
      if (_viewGroup != null) {
        _viewGroup.post(new w0_2(peopleFragment));
      } else {
        // rvPeople must be bound by the time a longer list arrives, otherwise this throws.
        Intrinsics.throwUninitializedPropertyAccessException("rvPeople");
        throw null;
      }
    }

    return kotlin.Unit.INSTANCE;
  }

  public PeopleListCollector(PeopleFragment peopleFragment, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.fragment = peopleFragment;
  }

  @Override
  public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
    PeopleListCollector peopleListCollector = new PeopleListCollector(this.fragment,
            (kotlin.coroutines.Continuation) continuation);
    peopleListCollector.items = obj;
    return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) peopleListCollector;
  }
}
