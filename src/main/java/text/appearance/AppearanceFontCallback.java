/*
 * Wraps another font callback so that a delivered typeface is first applied to a TextPaint through
 * the TextAppearance and then passed on. Failure codes go straight to the wrapped callback without
 * touching the paint.
 */
package text.appearance;

import android.graphics.Typeface;
import android.text.TextPaint;

public class AppearanceFontCallback extends g4.a_2 {
    public final TextAppearance appearance;
    public final TextPaint paint;
    public final g4.a_2 callback;

    public AppearanceFontCallback(
        TextAppearance appearance,
        TextPaint paint,
        g4.a_2 callback) {
        super(2);
        this.appearance = appearance;
        this.paint = paint;
        this.callback = callback;
    }

    @Override public void f(int errorCode) {
        callback.f(errorCode);
    }

    @Override public void g(Typeface typeface, boolean fontWasFetchedSynchronously) {
        appearance.applyFontToPaint(paint, typeface);
        callback.g(typeface, fontWasFetchedSynchronously);
    }
}
