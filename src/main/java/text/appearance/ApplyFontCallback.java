/*
 * Font-load callback that pushes its result into a helper reached through the target, unless it
 * has been cancelled. Success and failure both lead to applyTypeface; on failure, the typeface
 * given at construction is used instead.
 */
package text.appearance;

import android.graphics.Typeface;

public final class ApplyFontCallback extends g4.a_2 {
    public final Typeface typeface;
    public final TypefaceTarget languageProvider;
    /**
     * Set to true when applyTypeface runs while this instance is the helper's pending one; once
     * true, applyTypeface does nothing.
     */
    public boolean cancelled;

    public ApplyFontCallback(TypefaceTarget target, Typeface typeface) {
        super(2);
        this.typeface = typeface;
        this.languageProvider = target;
    }

    // Cancels the helper's pending callback and recalculates only when the typeface changes.
    public final void applyTypeface(Typeface typeface) {
        if (!cancelled) {
            // The target must be an x2.b_2, or this cast throws ClassCastException.
            x2.c_2 helper = ((x2.b_2) this.languageProvider).a;
            ApplyFontCallback pending = helper.w;
            int changed = 1;
            if (pending != null) {
                pending.cancelled = true;
            }
            // The comparison is by reference, so an equal but distinct Typeface still counts as a
            // change and triggers k().
            if (helper.t != typeface) {
                helper.t = typeface;
            } else {
                changed = 0;
            }
            if (changed != 0) {
                helper.k();
            }
        }
    }

    @Override public void f(int errorCode) {
        applyTypeface(typeface);
    }

    @Override public void g(Typeface typeface, boolean fontWasFetchedSynchronously) {
        applyTypeface(typeface);
    }

    public interface TypefaceTarget {}
}
