package io.prirerix.feelingsdiary.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout that cannot be hidden, changing the visibility has no effect.
 */
public final class VisibleConstraintLayout extends ConstraintLayout {

    public VisibleConstraintLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Deliberately empty: every caller is ignored, including ConstraintLayout helpers that set
     * visibility on the views they reference, so the view keeps its current visibility.
     */
    @Override public void setVisibility(final int visibility) {}
}
