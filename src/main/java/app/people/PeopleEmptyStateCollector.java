package app.people;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import d7.p_2;

import io.prirerix.feelingsdiary.screen.people.PeopleFragment;

import j3.u_2;

import k3.m2_2;

/**
 * Switches between the people list and the placeholder whenever the empty flag changes.
 */
@x6.e_2(c = "io.prirerix.feelingsdiary.screen.people.PeopleFragment$onViewCollect$3",
    f = "PeopleFragment.kt", l = {}, m = "invokeSuspend")
public final class PeopleEmptyStateCollector extends x6.h_2 implements p_2 {
  public boolean visible;

  public PeopleEmptyStateCollector(PeopleFragment peopleFragment, v6.d_2 continuation) {
    super(2, continuation);
    this.fragment = peopleFragment;
  }

  public final PeopleFragment fragment;

  @Override
  public Object c(Object obj, Object continuation) {
    boolean booleanValue = ((Boolean) obj).booleanValue();
    v6.d_2 continuation2 = (v6.d_2) continuation;
    PeopleEmptyStateCollector peopleEmptyStateCollector = new PeopleEmptyStateCollector(
            this.fragment, continuation2);
    peopleEmptyStateCollector.visible = booleanValue;
    return peopleEmptyStateCollector.g(t6.k_2.a);
  }

  @Override
  public final Object g(Object result) {
    u_2.r(result);
    // True means empty: the list is hidden and the arrow and text are shown. False does the
    // reverse.
    boolean visibility = this.visible;
    final PeopleFragment fragment = this.fragment;

    // Views are changed one after another. If a later one is null, the earlier ones have already
    // switched when NullPointerException is thrown, so this must only run while the fragment's
    // views exist.
    if (visibility) {
      ViewGroup _viewGroup = fragment.rvPeople;
      if (_viewGroup != null) {
        _viewGroup.setVisibility(View.GONE);
        ImageView _ivArrow = fragment.tvPlaceholderArrow;
        if (_ivArrow != null) {
          _ivArrow.setVisibility(View.VISIBLE);
          TextView _tvPlaceholder = fragment.tvPlaceholder;
          if (_tvPlaceholder != null) {
            _tvPlaceholder.setVisibility(View.VISIBLE);
          } else {
            m2_2.h("tvPlaceholder");
            throw null;
          }
        } else {
          m2_2.h("tvPlaceholderArrow");
          throw null;
        }
      } else {
        m2_2.h("rvPeople");
        throw null;
      }
    } else {
      ViewGroup _viewGroup = fragment.rvPeople;
      if (_viewGroup != null) {
        _viewGroup.setVisibility(View.VISIBLE);
        ImageView _ivArrow = fragment.tvPlaceholderArrow;
        if (_ivArrow != null) {
          _ivArrow.setVisibility(View.GONE);
          TextView _tvPlaceholder = fragment.tvPlaceholder;
          if (_tvPlaceholder != null) {
            _tvPlaceholder.setVisibility(View.GONE);
          } else {
            m2_2.h("tvPlaceholder");
            throw null;
          }
        } else {
          m2_2.h("tvPlaceholderArrow");
          throw null;
        }
      } else {
        m2_2.h("rvPeople");
        throw null;
      }
    }

    return t6.k_2.a;
  }

  @Override
  public final v6.d_2<t6.k_2> e(Object obj, v6.d_2<?> continuation) {
    PeopleEmptyStateCollector peopleEmptyStateCollector = new PeopleEmptyStateCollector(
            this.fragment, (v6.d_2) continuation);
    // The flag is unboxed here, so a null emission throws before g() runs.
    peopleEmptyStateCollector.visible = ((Boolean) obj).booleanValue();
    return (v6.d_2<t6.k_2>) (v6.d_2) peopleEmptyStateCollector;
  }
}
