/*
 * Sends window insets that reach a curtain view only to the binding's tertiary frame.
 */
package app.curtain;

import android.view.View;
import android.widget.FrameLayout;

import androidx.navigation.CurtainBinding;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import io.prirerix.feelingsdiary.screen.curtain.CurtainFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CurtainInsetsListener implements OnApplyWindowInsetsListener {
    
    public final CurtainFragment fragment;

    public CurtainInsetsListener(CurtainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CurtainFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter((Object)this$0, "this$0");
        CurtainBinding binding;
        if ((binding = this$0.binding) != null) {
            // The frame gets the insets unchanged, and returning CONSUMED keeps the framework from
            // passing them on to the receiving view's children itself.
            ViewCompat.dispatchApplyWindowInsets((FrameLayout) binding.tertiary, insets);
            return WindowInsetsCompat.CONSUMED;
        }
        // Throws UninitializedPropertyAccessException when the fragment's binding is not set.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
