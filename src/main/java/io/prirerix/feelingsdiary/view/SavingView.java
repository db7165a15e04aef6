package io.prirerix.feelingsdiary.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import io.prirerix.feelingsdiary.R;

/**
 * The editor's save status in its toolbar: hidden until the first save, then a turning arrow while
 * the note is being saved (its spinner thread turns it) and a check mark once it is saved.
 */
public final class SavingView extends AppCompatImageView {

    /**
     * The thread that turns the arrow while saving; a new save interrupts it and starts another.
     */
    public Thread thread;

    public SavingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.ic_done);
        setVisibility(INVISIBLE);
    }

    /**
     * true shows the turning arrow (saving), false the check mark (saved).
     */
    public final void setSaving(boolean saving) {
        setRotation(0f);
        setImageResource(saving ? R.drawable.ic_rotate : R.drawable.ic_done);
        setVisibility(VISIBLE);
    }
}
