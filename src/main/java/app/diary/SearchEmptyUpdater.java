/*
 * Function reference bound to the search fragment that shows or hides the empty-results label from
 * a Boolean value. It fails with UninitializedPropertyAccessException if the fragment's binding is
 * unset.
 */
package app.diary;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.datepicker.SearchBinding;

import io.prirerix.feelingsdiary.screen.search.SearchFragment;

public final class SearchEmptyUpdater extends AdaptedFunctionReference implements Function2<Object, Object, Object> {
    public SearchEmptyUpdater(Object obj) {
        super(2, obj, SearchFragment.class, "updateEmptyVisibility", "updateEmptyVisibility(Z)V", 4);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        SearchBinding binding = ((SearchFragment) this.receiver).binding;
        if (binding != null) {
            AppCompatTextView appCompatTextView = (AppCompatTextView) binding.empty;
            // 0 and 8 are View.VISIBLE and View.GONE, so a hidden label takes no layout space.
            appCompatTextView.setVisibility(booleanValue ? 0 : 8);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
