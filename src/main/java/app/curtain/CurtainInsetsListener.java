package app.curtain;

import android.view.View;
import android.widget.FrameLayout;

import androidx.navigation.CurtainBinding;

import coreview.OnApplyWindowInsetsListener;
import coreview.ViewCompat;
import coreview.WindowInsetsCompat;

import io.prirerix.feelingsdiary.screen.curtain.CurtainFragment;

import intrinsics.Intrinsics;

/**
 * Hands the insets to the tertiary container only, through ViewCompat, and reports them consumed
 * so they go no further.
 */
public final class CurtainInsetsListener implements OnApplyWindowInsetsListener {
    
    public final CurtainFragment fragment;

    public CurtainInsetsListener(CurtainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CurtainFragment this$0 = this.fragment;
        Intrinsics.e((Object)this$0, "this$0");
        CurtainBinding binding;
        // Insets that arrive while binding is null end in an exception.
        if ((binding = this$0.binding) != null) {
            ViewCompat.e((FrameLayout) binding.tertiary, insets);
            return WindowInsetsCompat.CONSUMED;
        }
        Intrinsics.h("binding");
        throw null;
    }
}
