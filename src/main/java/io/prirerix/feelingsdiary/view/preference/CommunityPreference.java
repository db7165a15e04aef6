/*
 * Preference row that shows a caller-supplied drawable in a trailing icon widget. The icon field
 * is read only during binding, so after assigning it a caller calls notifyChanged to rebind the
 * row and show the new drawable.
 */
package io.prirerix.feelingsdiary.view.preference;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.preference.Preference;

import io.prirerix.feelingsdiary.R;

import androidx.preference.PreferenceViewHolder;

import app.moods.AppUtilsKt;

public final class CommunityPreference extends Preference {

    public CommunityPreference(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setWidgetLayoutResource(R.layout.widget_icon);
    }

    public CommunityPreference(final Context context) {
        this(context, null);
    }

    public CommunityPreference(final Context context, final AttributeSet attrs) {
        this(context, attrs, AppUtilsKt.resolveAttr(context, R.attr.preferenceStyle,
            android.R.attr.preferenceStyle));
    }

    @Override public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        ImageView imageView = holder.itemView.findViewById(R.id.widgetIcon);
        // Skipped when the widget is absent from the row; a null icon clears the image.
        if (imageView != null) {
            imageView.setImageDrawable(icon);
        }
    }

    /**
     * Kept apart from the preference's own icon; null until assigned.
     */
    public Drawable icon;

    /** Public, so that the preferences screen's collectors can redraw the row. */
    @Override
    public void notifyChanged() {
        super.notifyChanged();
    }
}
