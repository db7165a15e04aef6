/*
 * Holds three views of the emotion editor layout: the scroll container, the strength view, and the
 * note text field, which is kept as input. The constructor takes many of the layout's views in a
 * fixed order.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import io.prirerix.feelingsdiary.view.StrengthView;

public final class EditorBinding {

	public final NestedScrollView scroll;

	public final StrengthView strength;

	public final AppCompatEditText input;

	public EditorBinding(final NestedScrollView scroll, final MaterialButton add, final MaterialButton emotionsMore, final ChipGroup emotionsGroup, final AppCompatEditText note,
						 final FlexboxLayout tagsFlexbox, final FlexboxLayout prefsFlexbox, final NestedScrollView content, final StrengthView strength, final MaterialTextView empty,
						 final MaterialTextView m, final MaterialTextView date, final MaterialTextView season, final MaterialTextView hour) {
		this.scroll = scroll;
		// The note argument is stored as input, so code that reads the note goes through that
		// field.
		this.input = note;
		this.strength = strength;
		}

	}
