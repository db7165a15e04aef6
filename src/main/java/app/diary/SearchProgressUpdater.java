/*
 * Function reference bound to the search fragment that shows the progress image with a rotation
 * animation while loading and hides it otherwise. It throws UninitializedPropertyAccessException
 * when the binding is unset.
 */
package app.diary;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.datepicker.SearchBinding;

import io.prirerix.feelingsdiary.screen.search.SearchFragment;

public final class SearchProgressUpdater extends AdaptedFunctionReference implements Function2<Object, Object, Object> {
    public SearchProgressUpdater(Object receiver) {
        super(2, receiver, SearchFragment.class, "updateProgressVisibility", "updateProgressVisibility(Z)V", 4);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        boolean show = ((Boolean) p1).booleanValue();
        SearchFragment searchFragment = (SearchFragment) this.receiver;
        SearchBinding binding = searchFragment.binding;
        ImageView appCompatImageView = null;
        if (binding != null) {
            appCompatImageView = (AppCompatImageView) binding.progress;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        int newVisibility = show ? 0 : 8;
        // Acting only on a change means a repeated true does not restart the rotation and a
        // repeated false skips clearAnimation.
        if (appCompatImageView.getVisibility() != newVisibility) {
            appCompatImageView.setVisibility(newVisibility);
            // Showing starts the animation from the fragment's getRotate; hiding clears it so a
            // gone view is not left animating.
            if (show) {
                SearchBinding binding2 = searchFragment.binding;
                if (binding2 != null) {
                    ((AppCompatImageView) binding2.progress).startAnimation(searchFragment.getRotate());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                SearchBinding binding3 = searchFragment.binding;
                if (binding3 != null) {
                    ((AppCompatImageView) binding3.progress).clearAnimation();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
