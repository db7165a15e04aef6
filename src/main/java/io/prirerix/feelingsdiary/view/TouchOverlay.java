/*
 * Catches touch-down events on an overlay view and hands each one to a single listener, whose
 * return value decides whether the gesture is consumed; every other action goes to the default
 * View handling.
 */
package io.prirerix.feelingsdiary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * View used as an overlay to catch touch-down events
 */
public final class TouchOverlay extends View {

    public OverlayTouchListener touchListener;

    public TouchOverlay(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override public boolean onTouchEvent(final MotionEvent event) {
        final Integer action = event == null ? null : Integer.valueOf(event.getAction());
        // Action 0 is MotionEvent.ACTION_DOWN. With no listener the down returns false, so the
        // rest of that gesture is not delivered to this view.
        return action == null || action.intValue() != 0 ? super.onTouchEvent(event)
            : touchListener == null ? false : touchListener.onTouchDown();
    }

    public final void setOnConfigurationChangedListener(OverlayTouchListener listener) {
        this.touchListener = listener;
    }

    public final OverlayTouchListener getOnConfigurationChangedListener() {
        return touchListener;
    }

    public interface OverlayTouchListener {
        boolean onTouchDown();
    }
}
