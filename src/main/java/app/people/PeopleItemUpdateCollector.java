package app.people;

import app.people2.PersonAdapter;

import d7.p_2;

import io.prirerix.feelingsdiary.screen.people.PeopleFragment;

import j3.u_2;

import java.util.Iterator;
import java.util.Objects;

import k3.m2_2;

import app.diary.model.Attachment;

/**
 * Swaps one person in the adapter when an updated entry is emitted.
 */
@x6.e_2(c = "io.prirerix.feelingsdiary.screen.people.PeopleFragment$onViewCollect$2",
    f = "PeopleFragment.kt", l = {}, m = "invokeSuspend")
public final class PeopleItemUpdateCollector extends x6.h_2 implements p_2 {
  public Object item;

  public PeopleItemUpdateCollector(PeopleFragment peopleFragment, v6.d_2 continuation) {
    super(2, continuation);
    this.fragment = peopleFragment;
  }

  public final PeopleFragment fragment;

  @Override
  public Object c(Object obj, Object continuation) {
    Attachment attachment = (Attachment) obj;
    v6.d_2 continuation2 = (v6.d_2) continuation;
    PeopleItemUpdateCollector peopleItemUpdateCollector = new PeopleItemUpdateCollector(
            this.fragment, continuation2);
    peopleItemUpdateCollector.item = attachment;
    return peopleItemUpdateCollector.g(t6.k_2.a);
  }

  @Override
  public final Object g(Object result) {
    u_2.r(result);
    Attachment item = (Attachment) this.item;
    final PersonAdapter personAdapter = fragment.adapter;
    Objects.requireNonNull(personAdapter);
    m2_2.e(item, "item");
    Iterator iterator = personAdapter.items.iterator();
    // Linear scan by id where the first match wins. For example, ids [4, 7, 9] with item id 7 give
    // i = 1, and no match gives -1.
    int i = 0;
    // Find the position of the entry with the same id.
    while (true) {
      if (!iterator.hasNext()) {
        i = -1;
        break;
      } else {
        if (((Attachment) iterator.next()).id == item.id) {
          break;
        }

        i++;
      }
    }

    // An unknown id is ignored, never inserted. Removing then adding at the same index keeps the
    // position and the size unchanged.
    if (i != -1) {
      personAdapter.items.remove(i);
      personAdapter.items.add(i, item);
      personAdapter.n(i);
    }

    return t6.k_2.a;
  }

  @Override
  public final v6.d_2<t6.k_2> e(Object obj, v6.d_2<?> continuation) {
    PeopleItemUpdateCollector peopleItemUpdateCollector = new PeopleItemUpdateCollector(
            this.fragment, (v6.d_2) continuation);
    peopleItemUpdateCollector.item = obj;
    return (v6.d_2<t6.k_2>) (v6.d_2) peopleItemUpdateCollector;
  }
}
