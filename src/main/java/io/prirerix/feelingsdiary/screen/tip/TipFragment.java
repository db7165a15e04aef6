/*
 * Shows a tip overlay on a HoleLayout whose hole centre and radius, message text and button label
 * all come from the TipFragmentPresenter held by ViewModelHolder. onCreate initializes the holder,
 * and only after that can getState, onSaveInstanceState and onViewCreated read state.
 * onViewCreated binds the button and text view, applies window-inset padding to all four sides and
 * copies the hole geometry into the layout. It then tints the overlay and hooks the hole to
 * HoleClickAction and the button to ClickHandler. Back is reported as not enabled but handleable.
 */
package io.prirerix.feelingsdiary.screen.tip;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import binding.CategoryItemBinding;

import app.curtain.ClickHandler;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.internal.Reflection;

import app.insets.InsetsPaddingListener;

import io.prirerix.feelingsdiary.R;
import io.prirerix.feelingsdiary.view.HoleLayout;

import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.ViewCompat;

import app.recipient.BackHandler;
import app.recipient.ViewModelHolder;

import app.search.TipFragmentPresenter;
import app.search.TipPresenter;

/**
 * Tip overlay with a hole at a position from state. The hole's centre, radius, message id and
 * button id are saved in onSaveInstanceState so they survive recreation.
 */
public final class TipFragment extends Fragment implements
        BackHandler<TipFragment, TipFragmentPresenter, TipPresenter> {

    public static final int DEFAULT_FLAG = 0;

    public static final String KEY_CENTER_X = "KEY_CENTER_X";
    public static final String KEY_CENTER_Y = "KEY_CENTER_Y";
    public static final String KEY_RADIUS = "KEY_RADIUS";
    public static final String KEY_MESSAGE_ID = "KEY_MESSAGE_ID";
    public static final String KEY_BUTTON_ID = "KEY_BUTTON_ID";

    public TipFragment() {
        // Passing the layout id to the Fragment constructor makes the framework inflate
        // fragment_tip, so no onCreateView override is needed.
        super(R.layout.fragment_tip);
    }

    public final ViewModelHolder<TipFragment, TipFragmentPresenter, TipPresenter> viewModelDelegate
            = new ViewModelHolder<>();

    /**
     * Set in onViewCreated only once both tip_btn and tip_tv are found; null before that.
     */
    public CategoryItemBinding binding;

    public TipFragmentPresenter getState() {
        return this.viewModelDelegate.getViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        kotlin.reflect.KClass viewModelClass = Reflection.getOrCreateKotlinClass(TipFragmentPresenter.class);

        viewModelDelegate.initialize(this, viewModelClass, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");

        TipFragmentPresenter state = this.getState();

        Intrinsics.checkNotNullParameter(outState, "state");

        // Writes the five values from the view model's current state, each under its own key
        // constant.
        outState.putInt(KEY_CENTER_X, state.centerX);
        outState.putInt(KEY_CENTER_Y, state.centerY);
        outState.putFloat(KEY_RADIUS, state.radius);
        outState.putInt(KEY_MESSAGE_ID, state.messageId);
        outState.putInt(KEY_BUTTON_ID, state.buttonId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Holds the id reported if a lookup fails: tip_btn until the button is found, then tip_tv.
        int missingId = R.id.tip_btn;
        MaterialButton button = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tip_btn);
        if (button != null) {
            // The layout's root must be a HoleLayout; otherwise this cast throws
            // ClassCastException.
            HoleLayout rootLayout = (HoleLayout) view;
            MaterialTextView textView = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tip_tv);
            if (textView != null) {
                // The root HoleLayout fills both the root and the firstView slot, so every later
                // use of firstView acts on the root itself.
                this.binding = new CategoryItemBinding(rootLayout, button, rootLayout, textView);

                // Each side is padded unless its bit is set in the default mask
                int mask = 0x20;
                // With mask 0x20 only bit 5 is set, so bits 1 to 4 are all clear and left, top,
                // right and bottom all come out true.
                boolean left = (mask & 2) == 0;
                boolean top = (mask & 4) == 0;
                boolean right = (mask & 8) == 0;
                boolean bottom = (mask & 0x10) == 0;
                // Throws only when all four sides are excluded, which mask 0x20 never produces.
                if (!left && !top && !right && !bottom) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                InsetsPaddingListener insetsListener =
                        new InsetsPaddingListener(view, left, top, right, bottom, true, false, null);
                ViewCompat.setOnApplyWindowInsetsListener(view, insetsListener);

                HoleLayout bindingRoot = (HoleLayout) this.binding.root;
                Intrinsics.checkNotNullExpressionValue(bindingRoot, "binding.root");
                // The binding root, the same view the listener is installed on, is chained as the
                // listener's next listener.
                insetsListener.setNextListener(bindingRoot);

                TipFragmentPresenter state = this.getState();

                ((HoleLayout) this.binding.firstView).setHoleClickListener(new HoleClickAction(state));

                // Hole geometry is copied straight from state, and both offsets are reset to zero.
                HoleLayout hole = (HoleLayout) this.binding.firstView;
                hole.centerX = state.centerX;
                hole.centerY = state.centerY;
                hole.radius = state.radius;
                hole.offsetX = 0;
                hole.offsetY = 0;

                // Alpha 225 of 255 makes colorPrimaryDark about 88 percent opaque.
                int color = androidx.core.graphics.ColorUtils.setAlphaComponent(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark), 225);

                ((HoleLayout) this.binding.firstView).setBackgroundColor(color);

                ((MaterialTextView) this.binding.secondView).setText(state.messageId);
                ((MaterialButton) this.binding.button).setText(state.buttonId);

                ((MaterialButton) this.binding.button).setOnClickListener(new ClickHandler(this));
                return;
            }
            // Reached only when the button exists but tip_tv is missing.
            missingId = R.id.tip_tv;
        }
        // Fails with the resource name of whichever required view was not found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Back is reported as disabled for this screen, while canHandleBack reports true.
     */
    @Override
    public Boolean isBackEnabled() {
        return Boolean.FALSE;
    }

    @Override
    public boolean canHandleBack() {
        return true;
    }
}
