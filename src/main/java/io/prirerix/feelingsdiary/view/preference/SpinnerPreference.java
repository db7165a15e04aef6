/*
 * Preference row with a trailing Spinner that picks one of a fixed list of string values.
 * entryValues are persisted and entries are shown, paired by position. Each bind gives the spinner
 * an adapter, the persisted value's position and this preference as selection listener; a
 * selection that differs from the persisted string is persisted, and notifyChanged passes the
 * value to the change listener. acSpinner keeps the bound spinner so onClick can open its
 * dropdown.
 */
package io.prirerix.feelingsdiary.view.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.preference.Preference;

import io.prirerix.feelingsdiary.R;

import androidx.preference.PreferenceViewHolder;

import kotlin.jvm.internal.Intrinsics;

import app.moods.AppUtilsKt;

import kotlin.collections.ArraysKt;

public final class SpinnerPreference extends Preference implements AdapterView.OnItemSelectedListener {
    public Spinner acSpinner;
    /**
     * Default from XML through onSetInitialValue; while null, getValue falls back to the first
     * entry value.
     */
    public String value;
    /**
     * Position i of entries labels entryValues[i]; for example selecting position 2 persists
     * entryValues[2].
     */
    public final String[] entryValues;
    public final String[] entries;

    public SpinnerPreference(Context context, AttributeSet attributeSet, int defStyleRes) {
        super(context, attributeSet, defStyleRes);
        setWidgetLayoutResource(R.layout.widget_spinner);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.SpinnerPreference, 0, defStyleRes);
        // index 1 holds the entry values, index 0 the displayed entries
        int resourceId = obtainStyledAttributes.getResourceId(1, 0);
        // Both ids default to 0, so a missing attribute makes getStringArray throw
        // Resources.NotFoundException.
        int resourceId2 = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        String[] stringArray = context.getResources().getStringArray(resourceId);
        this.entryValues = stringArray;
        String[] stringArray2 = context.getResources().getStringArray(resourceId2);
        this.entries = stringArray2;
    }

    public SpinnerPreference(Context context) {
        this(context, null);
    }

    public SpinnerPreference(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, AppUtilsKt.resolveAttr(context, R.attr.preferenceStyle,
            android.R.attr.preferenceStyle));
    }

    public final String getValue() {
        String str = this.value;
        // For example, entryValues {"a","b"} with no default gives "a"; an empty entryValues makes
        // first throw NoSuchElementException.
        if (str == null) {
            return ArraysKt.first(this.entryValues);
        }
        return str;
    }

    @Override // androidx.preference.Preference
    public void notifyChanged() {
        super.notifyChanged();
        // Passes the persisted string, or getValue when nothing is persisted, to
        // callChangeListener after each redraw; the result is not used, as onItemSelected has
        // already persisted the value.
        callChangeListener(getPersistedString(getValue()));
    }

    @Override // androidx.preference.Preference
    public Object onGetDefaultValue(TypedArray typedArray, int index) {
        return typedArray.getString(index);
    }

    @Override // androidx.preference.Preference
    public void onSetInitialValue(Object obj) {
        // obj is the XML default, so this only sets the fallback; a persisted string still wins
        // wherever getPersistedString is read.
        this.value = (String) obj;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Comparing with the stored string keeps the callback that follows setSelection during
        // bind from persisting again; for example, with "b" stored at position 1,
        // onItemSelected(1) does nothing.
        if (!Intrinsics.areEqual(getPersistedString(getValue()), this.entryValues[position])) {
            persistString(this.entryValues[position]);
            notifyChanged();
        }
    }

    @Override // androidx.preference.Preference
    public void onBindViewHolder(PreferenceViewHolder preferenceHolder) {
        super.onBindViewHolder(preferenceHolder);
        View findViewById = preferenceHolder.itemView.findViewById(R.id.widget_spinner);
        // The widget layout must supply a Spinner with this id; the cast fails otherwise.
        Spinner spinner = (Spinner) findViewById;
        this.acSpinner = spinner;
        // A recycled row may hold the spinner that the other spinner row set up (its entries and
        // its listener): that one is set up again for this preference.
        if (spinner.getTag() != this) {
            spinner.setTag(this);
            spinner.setAdapter(null);
        }
        // The adapter is rebuilt only when missing, so rebinding the same row keeps the spinner's
        // current selection.
        if (spinner.getAdapter() == null) {
            ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, this.entries);
            arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            Spinner spinner3 = this.acSpinner;
            if (spinner3 != null) {
                spinner3.setAdapter(arrayAdapter);
                Spinner spinner4 = this.acSpinner;
                if (spinner4 != null) {
                    // For example, entryValues {a, b, c} with c persisted selects position 2,
                    // which shows entries[2].
                    spinner4.setSelection(ArraysKt.indexOf(this.entryValues, getPersistedString(getValue())));
                    Spinner spinner5 = this.acSpinner;
                    if (spinner5 != null) {
                        spinner5.setOnItemSelectedListener(this);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("acSpinner");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("acSpinner");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("acSpinner");
                throw null;
            }
        }
        View view = preferenceHolder.itemView;
        // Only the end padding is dropped, so the spinner reaches the row's end edge; start, top
        // and bottom padding stay.
        if (view.getPaddingEnd() != 0) {
            view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), 0, view.getPaddingBottom());
        }
    }

    @Override // androidx.preference.Preference
    public void onClick() {
        Spinner spinner = this.acSpinner;
        if (spinner != null) {
            // Opens the spinner's dropdown. This requires onBindViewHolder to have run first; otherwise it
            // throws.
            spinner.performClick();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("acSpinner");
            throw null;
        }
    }
}
