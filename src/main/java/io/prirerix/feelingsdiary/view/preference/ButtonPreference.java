package io.prirerix.feelingsdiary.view.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.preference.Preference;

import io.prirerix.feelingsdiary.R;

import androidx.preference.PreferenceViewHolder;

import kotlin.reflect.KFunction;

import kotlin.Unit;

import app.catalog3.ViewClickHandler;

import app.moods.AppUtilsKt;

public final class ButtonPreference extends Preference {

    /**
     * Empty by default, so the button starts hidden. It must not be null, because onBindViewHolder calls length()
     * on it.
     */
    public String text = "";

    public ButtonPreference(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        onClick = new ButtonPreferenceClickFunction(this);
        setWidgetLayoutResource(R.layout.widget_button);
        notifyChanged();
    }

    public ButtonPreference(final Context context) {
        this(context, null);
    }

    public ButtonPreference(final Context context, final AttributeSet attrs) {
        this(context, attrs, AppUtilsKt.resolveAttr(context, R.attr.preferenceStyle,
            android.R.attr.preferenceStyle));
    }

    /**
     * The button only shows the stored text in onBindViewHolder. Empty text hides the button there.
     */
    public final void setText(String text) {
        this.text = text;
        notifyChanged();
    }

    @Override public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        Button button = holder.itemView.findViewById(R.id.widgetButton);
        if (button != null) {
            button.setText(text);
            button.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
            // The listener is attached again on each bind, because the row view may be recycled.
            button.setOnClickListener(new ViewClickHandler(onClick, 7));
        }
    }

    public final KFunction<Unit> onClick;

    /** Public, so that the preferences screen's collectors can redraw the row. */
    @Override
    public void notifyChanged() {
        super.notifyChanged();
    }
}
