package app.ui2;

import android.view.View;

import androidx.annotation.NonNull;

public class ItemHolder {
    @NonNull
    public final View view;
    public final boolean fullWidth;

    /**
     * A mask with bit 2 set forces true whatever is passed: mask 2 with false gives fullWidth
     * true, mask 0 with false gives false.
     */
    /** A holder whose view takes the whole width. */
    public ItemHolder(@NonNull View view) {
        this(view, false, 2);
    }

    public ItemHolder(@NonNull View view, boolean fullWidth, int defaultsMask) {
        // bit 2 of the mask means fullWidth was not given and defaults to true
        boolean resolvedFullWidth = (defaultsMask & 2) != 0 ? true : fullWidth;
        this.view = view;
        this.fullWidth = resolvedFullWidth;
    }
}
