/*
 * Holds the timer screen's pause and reset buttons, its TimerView and a root layout. The
 * constructor takes many of the layout's views in a fixed positional order.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import io.prirerix.feelingsdiary.view.TimerView;

public final class TimerBinding {

	public final ConstraintLayout root;

	public final TimerView timer;

	public final AppCompatImageButton pauseButton, resetButton;

	public TimerBinding(final ConstraintLayout root, final AppCompatImageButton add, final AppCompatImageButton reset, final TimerView timer,
						final ConstraintLayout stopwatch, final MaterialTextView empty, final MaterialTextView m, final MaterialTextView add2, final MaterialTextView reset2,
						final MaterialTextView timer2, final MaterialTextView empty2, final MaterialTextView stopwatch2, final MaterialTextView m2, final MaterialTextView add3,
						final MaterialTextView reset3) {
		// The second argument becomes the pause button.
		this.pauseButton = add;
		this.resetButton = reset;
		this.timer = timer;
		// root is taken from the fifth argument, not from the first.
		this.root = stopwatch;
		}

	}
