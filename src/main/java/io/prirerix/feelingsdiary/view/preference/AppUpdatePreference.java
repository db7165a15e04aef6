/*
 * Shows app update status as a preference row whose icon, summary, visibility and trailing button
 * follow a PurchaseState. setState stores the state in the shared state field and restyles the
 * row, then refreshButton mirrors it onto the button. The button exists only after
 * onBindViewHolder finds it, so refreshButton runs on both paths and skips the button before the
 * first bind. A button click runs onButtonClick, which forwards to the preference's click
 * listener.
 */
package io.prirerix.feelingsdiary.view.preference;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.preference.Preference;

import io.prirerix.feelingsdiary.R;

import app.billing2.PurchaseState;

import drawables.MenuPreferencesIcon;

import kotlin.reflect.KFunction;

import kotlin.Unit;

import androidx.core.content.ContextCompat;

import app.moods.AppUtilsKt;

import kotlin.collections.ArraysKt;

import androidx.preference.PreferenceViewHolder;

import app.catalog3.ViewClickHandler;

public final class AppUpdatePreference extends Preference {

    public final int errorColor;
    /**
     * Null until the first bind; it is looked up again on every bind because a recycled row may
     * carry a different view.
     */
    public Button button;

    /**
     * Starts Idle, but the row stays visible until setState runs.
     */
    public PurchaseState state = PurchaseState.Idle.instance;

    public AppUpdatePreference(final Context context, final AttributeSet attrs,
                               final int defStyle) {
        super(context, attrs, defStyle);

        errorColor = ContextCompat.getColor(context, R.color.error);
        // Assigned here because it is a final field that needs this preference as its receiver.
        onButtonClick = new AppUpdatePreferenceClickFunction(this);
        setWidgetLayoutResource(R.layout.widget_button);
        // Not selectable, so tapping the row itself does nothing; only the button leads to the
        // click listener.
        setSelectable(false);
    }

    public AppUpdatePreference(final Context context) {
        this(context, null);
    }

    public AppUpdatePreference(final Context context, final AttributeSet attrs) {
        this(context, attrs, AppUtilsKt.resolveAttr(context, R.attr.preferenceStyle,
            android.R.attr.preferenceStyle));
    }

    public final void setState(PurchaseState state) {
        this.state = state;
        // Idle and Cancelled hide the row below; every other state shows it again.
        setVisible(!(state instanceof PurchaseState.Idle || state instanceof PurchaseState.Cancelled));

        // Reads the current icon before any setIcon below, so an icon must already be set, from
        // XML or an earlier call. Only Pending gets the errorColor tint; every other state clears
        // the filter.
        Drawable icon = getIcon();
        icon.setColorFilter(state instanceof PurchaseState.Pending
                        ? new PorterDuffColorFilter(errorColor, PorterDuff.Mode.SRC_IN) : null);

        if (state instanceof PurchaseState.Unknown) {
            // A new drawable is built on every call, so setIcon below always replaces the
            // icon.
            MenuPreferencesIcon icon1 = new MenuPreferencesIcon(getContext(), R.drawable.ic_new, 0, false, 12);
            // Sets the drawable's animating flag, then invalidates it so it redraws with that
            // flag.
            icon1.animating = true;
            icon1.invalidateSelf();
            setIcon(icon1);
            setSummary(R.string.update_available);

        } else if (state instanceof PurchaseState.Success) {
            setIcon(R.drawable.ic_progress_download);
            setSummary(R.string.update_loading);

        } else if (state instanceof PurchaseState.Failed) {
            // Failed reuses the animated icon of Unknown and differs only in its summary.
            MenuPreferencesIcon icon1 = new MenuPreferencesIcon(getContext(), R.drawable.ic_new, 0, false, 12);
            icon1.animating = true;
            icon1.invalidateSelf();
            setIcon(icon1);
            setSummary(R.string.update_downloaded);

        } else if (state instanceof PurchaseState.Pending) {
            setIcon(R.drawable.ic_error);
            setSummary(R.string.failed_check_updates);

        } else if (state instanceof PurchaseState.Idle || state instanceof PurchaseState.Cancelled) {
            setVisible(false);
        }

        // The button reflects every change at once if it is bound. Otherwise onBindViewHolder applies it later.
        refreshButton();
    }

    public final void refreshButton() {
        if (button != null) {
            Button button = this.button;
            if (button != null) {
                // A new click handler wrapping onButtonClick is attached on each refresh.
                button.setOnClickListener(new ViewClickHandler(onButtonClick, 6));
            }
        }

        if (button != null) {
            // Visible only when the state equals Unknown.instance or Failed.instance; for example
            // Success or Pending gives GONE, and the old text stays while hidden.
            button.setVisibility(ArraysKt
                .contains(new PurchaseState[]{PurchaseState.Unknown.instance,
                    PurchaseState.Failed.instance}, state) ? View.VISIBLE : View.GONE);

            if (state instanceof PurchaseState.Unknown) {
                button = this.button;
                if (button != null) {
                    button.setText(R.string.get_update);
                }

            } else if (state instanceof PurchaseState.Failed) {
                button = this.button;
                if (button != null) {
                    button.setText(R.string.install);
                }
            }
        }
    }

    @Override public void onBindViewHolder(final PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // After the lookup, refreshButton applies the state already stored, even one set before
        // the row was shown.
        button = holder.itemView.findViewById(R.id.widgetButton);
        refreshButton();
    }

    /**
     * Built in the constructor with this preference as receiver; its invoke ignores the view and
     * calls the click listener.
     */
    public final KFunction<Unit> onButtonClick;

    /** setState under the names that the preferences screen uses (its seed and its collector). */
    public final void bind(PurchaseState state) {
        setState(state);
    }

    public final void bindState(PurchaseState state) {
        setState(state);
    }
}
