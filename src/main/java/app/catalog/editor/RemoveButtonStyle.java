/*
 * Sets the remove button's label and its text and icon color for one of two states chosen at
 * construction. Confirming shows the confirm label in the remove color; otherwise the button shows
 * the remove label in the theme's secondary text color.
 */
package app.catalog.editor;

import android.content.Context;
import android.content.res.ColorStateList;

import app.moods.AppUtilsKt;
import app.ui.binding.EditPanelBinding;
import androidx.core.content.ContextCompat;
import com.google.android.material.button.MaterialButton;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.prirerix.feelingsdiary.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Changes the style and text of the remove button
 */
public final class RemoveButtonStyle extends Lambda implements Function1 {

    public final boolean confirming;

    public RemoveButtonStyle(final boolean confirming) {
        super(1);
        this.confirming = confirming;
    }

    @Override
    public Object invoke(final Object o) {
        final EditPanelBinding binding = (EditPanelBinding) o;

        Intrinsics.checkNotNullParameter(binding, "$this$invoke");
        final MaterialButton removeButton = binding.removeButton;
        // Chosen in either branch and applied to the text once at the end.
        int textColor;
        if (this.confirming) {
            removeButton.setText(removeButton.getContext().getString(R.string.confirm));
            textColor = ContextCompat.getColor(removeButton.getContext(), R.color.remove);
            // The icon uses the same color resource as the text.
            removeButton.setIconTintResource(R.color.remove);
        } else {
            removeButton.setText(removeButton.getContext().getString(R.string.remove));
            final Context context = removeButton.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // Resolves the theme attribute to a color resource id before converting it, so the
            // idle color follows the current theme.
            final int colorRes = AppUtilsKt.getThemeResourceId(context, android.R.attr.textColorSecondary);
            textColor = ContextCompat.getColor(removeButton.getContext(), colorRes);
            // Wrapped in a single-color list because this branch holds a color int rather than a
            // resource id.
            removeButton.setIconTint(ColorStateList.valueOf(textColor));
        }

        removeButton.setTextColor(textColor);
        return Unit.INSTANCE;
    }
}
