package app.people;

import app.people2.PersonAdapter;

import android.view.ViewGroup;

import androidx.appcompat.widget.w0_2;

import d7.p_2;

import io.prirerix.feelingsdiary.screen.people.PeopleFragment;

import j3.u_2;

import java.util.List;
import java.util.Objects;

import k3.m2_2;

/**
 * Applies each new people list emitted to the fragment.
 */
@x6.e_2(c = "io.prirerix.feelingsdiary.screen.people.PeopleFragment$onViewCollect$1",
    f = "PeopleFragment.kt", l = {}, m = "invokeSuspend")
public final class PeopleListCollector extends x6.h_2 implements p_2 {
  public Object items;

  public final PeopleFragment fragment;

  @Override
  public Object c(Object list, Object continuation) {
    List list2 = (List) list;
    v6.d_2 continuation2 = (v6.d_2) continuation;
    PeopleListCollector peopleListCollector = new PeopleListCollector(this.fragment,
            continuation2);
    peopleListCollector.items = list2;
    return peopleListCollector.g(t6.k_2.a);
  }

  @Override
  public final Object g(Object result) {
    u_2.r(result);
    List newItems = (List) this.items;

    int adapterSize = fragment.adapter.k();
    // Only a longer list counts as an addition. For example, 3 shown and 4 arriving triggers the
    // post, while 4 to 4 or 4 to 3 does not. This is read before the items are replaced below.
    boolean hasAddedItem = adapterSize < newItems.size();

    final PersonAdapter personAdapter = fragment.adapter;
    Objects.requireNonNull(personAdapter);

    // The adapter's list is replaced in full, not updated position by position.
    personAdapter.items.clear();
    personAdapter.items.addAll(newItems);
    personAdapter.a.b();
    if (hasAddedItem) {
      PeopleFragment peopleFragment = fragment;
      ViewGroup _viewGroup = peopleFragment.rvPeople;
      // Posted so it runs after the adapter change above. A null rvPeople throws
      // NullPointerException instead of skipping.
      if (_viewGroup != null) {
        _viewGroup.post(new w0_2(peopleFragment));
      } else {
        m2_2.h("rvPeople");
        throw null;
      }
    }

    return t6.k_2.a;
  }

  public PeopleListCollector(PeopleFragment peopleFragment, v6.d_2 continuation) {
    super(2, continuation);
    this.fragment = peopleFragment;
  }

  @Override
  public final v6.d_2<t6.k_2> e(Object obj, v6.d_2<?> continuation) {
    PeopleListCollector peopleListCollector = new PeopleListCollector(this.fragment,
            (v6.d_2) continuation);
    peopleListCollector.items = obj;
    return (v6.d_2<t6.k_2>) (v6.d_2) peopleListCollector;
  }
}
