/*
 * Coroutine block that applies one updated Attachment to the people list adapter. It locates the
 * entry with the same id and swaps it in place, notifying only that row. invoke() makes a fresh
 * instance holding the item and runs the body at once without suspending.
 */
package app.people;

import app.people2.PersonAdapter;

import kotlin.jvm.functions.Function2;

import io.prirerix.feelingsdiary.screen.people.PeopleFragment;

import kotlin.ResultKt;

import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.diary.model.Attachment;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.prirerix.feelingsdiary.screen.people.PeopleFragment$onViewCollect$2",
    f = "PeopleFragment.kt", l = {}, m = "invokeSuspend")
public final class PeopleItemUpdateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
  public Object item;

  public PeopleItemUpdateCollector(PeopleFragment peopleFragment, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    this.fragment = peopleFragment;
  }

  public final PeopleFragment fragment;

  @Override
  public Object invoke(Object obj, Object continuation) {
    Attachment attachment = (Attachment) obj;
    kotlin.coroutines.Continuation continuation2 = (kotlin.coroutines.Continuation) continuation;
    PeopleItemUpdateCollector peopleItemUpdateCollector = new PeopleItemUpdateCollector(
            this.fragment, continuation2);
    peopleItemUpdateCollector.item = attachment;
    return peopleItemUpdateCollector.invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    Attachment item = (Attachment) this.item;
    final PersonAdapter personAdapter = fragment.adapter;
    // Both checks throw on a null adapter or item before the list is touched.
    Objects.requireNonNull(personAdapter);
    Intrinsics.checkNotNullParameter(item, "item");
    Iterator iterator = personAdapter.items.iterator();
    // i counts the entries passed and stops at the first id match: with ids 5, 3, 9 and an update
    // for 3 it ends at 1.
    int i = 0;
    // Find the position of the entry with the same id.
    while (true) {
      if (!iterator.hasNext()) {
        // No match found; -1 marks that nothing should change.
        i = -1;
        break;
      } else {
        if (((Attachment) iterator.next()).id == item.id) {
          break;
        }

        i++;
      }
    }

    // Unknown ids are ignored rather than added. Removing and then inserting at the same index
    // keeps the list size and the neighbouring rows unchanged.
    if (i != -1) {
      personAdapter.items.remove(i);
      personAdapter.items.add(i, item);
      personAdapter.notifyItemChanged(i);
    }

    return kotlin.Unit.INSTANCE;
  }

  @Override
  public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
    PeopleItemUpdateCollector peopleItemUpdateCollector = new PeopleItemUpdateCollector(
            this.fragment, (kotlin.coroutines.Continuation) continuation);
    peopleItemUpdateCollector.item = obj;
    return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) peopleItemUpdateCollector;
  }
}
