/*
 * Runnable that performs one of two actions on the search fragment, chosen by kind when it is
 * constructed.
 */
package app.diary;

import androidx.appcompat.widget.AppCompatEditText;

import app.moods.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.datepicker.SearchBinding;

import io.prirerix.feelingsdiary.screen.search.SearchFragment;

public final class SearchFragmentAction implements Runnable {
    public final int kind;
    public final SearchFragment fragment;

    @Override
    public final void run() {
        // Kind 0 opens the soft keyboard on the search field and throws if the binding is unset;
        // any other kind, for example 1, rebinds every row of the fragment's adapter.
        switch (kind) {
            case 0: {
                SearchFragment fragment = this.fragment;
                int INITIAL_COUNT = SearchFragment.INITIAL_COUNT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SearchBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppCompatEditText searchField = (AppCompatEditText) binding.searchField;
                Intrinsics.checkNotNullExpressionValue(searchField, "binding.searchField");
                AppUtilsKt.showKeyboard(searchField);
                return;
            }
            default: {
                SearchFragment fragment = this.fragment;
                int INITIAL_COUNT = SearchFragment.INITIAL_COUNT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * kind selects the branch in run; fragment is the target of either branch.
     */
    public SearchFragmentAction(SearchFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
