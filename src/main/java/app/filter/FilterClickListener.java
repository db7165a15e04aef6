/*
 * Handles both filter buttons of the curtain, with the action code given at construction choosing
 * the behaviour: the curtain passes 0 for the clear-strength button and 1 for the reset button.
 */
package app.filter;

import android.view.View;

import io.prirerix.feelingsdiary.view.StrengthView;

import kotlin.jvm.internal.Intrinsics;

public final class FilterClickListener implements View.OnClickListener {
    public final int action;
    public final SearchFilterCurtain owner;

    public FilterClickListener(SearchFilterCurtain owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Any code other than 0 asks the owner's listener to reset all filters.
        switch (action) {
            case 0: {
                StrengthView strength = owner.binding.strength;
                Intrinsics.checkNotNullExpressionValue(strength, "binding.svStrength");
                StrengthView.resetStrength(strength, false);
                return;
            }
            default: {
                owner.listener.onResetFilters();
                return;
            }
        }
    }
}
