/*
 * Reads text styling from a style resource once, at construction, and later applies it to a
 * TextPaint: size, color, shadow, letter spacing and a typeface. The typeface comes from the font
 * resource when it loads at once. Otherwise a family name or a generic family fills in
 * immediately, and an asynchronous fetch reports the real font through a callback. font and
 * fontResolved are shared by these paths, and resolveFont and fetchFont use fontResolved to answer
 * from the cached font.
 */
package text.appearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import d0.g_2;

/**
 * Reads text appearance and letter spacing attributes from a style resource.
 */
public class TextAppearance {
    public Typeface font;
    public final String fontFamily;
    public final int fontFamilyType;
    public final int fontResId;
    /**
     * Flips to true after any attempt, whether loaded or failed, and is never set back to false.
     */
    public boolean fontResolved = false;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public float textSize;
    public final ColorStateList textColor;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final int textStyle;

    public TextAppearance(Context context, int resId) {
        // The index arguments below are positions in the array passed here, so they must stay in
        // step with its order.
        TypedArray appearance =
            context.obtainStyledAttributes(
                resId,
                g2.a_2.E);
        textSize = appearance.getDimension(
            0,
            0.0f);
        textColor = AttributeResolver.getColorStateList(
            context,
            appearance,
            3);
        AttributeResolver.getColorStateList(
            context,
            appearance,
            4);
        AttributeResolver.getColorStateList(
            context,
            appearance,
            5);
        textStyle = appearance.getInt(
            2,
            0);
        fontFamilyType = appearance.getInt(
            1,
            1);
        // Index 12 wins when present; otherwise index 10 supplies both the resource id and the
        // family name.
        int fontFamilyId =
            appearance.hasValue(12)? 12 : 10;
        fontResId = appearance.getResourceId(fontFamilyId, 0);
        fontFamily = appearance.getString(fontFamilyId);
        appearance.getBoolean(14, false);
        shadowColor = AttributeResolver.getColorStateList(
            context,
            appearance,
            6);
        shadowDx = appearance.getFloat(
            7,
            0.0f);
        shadowDy = appearance.getFloat(
            8,
            0.0f);
        shadowRadius = appearance.getFloat(
            9,
            0.0f);
        appearance.recycle();
        TypedArray appearanceN = context.obtainStyledAttributes(
            resId,
            g2.a_2.v);
        // Presence is kept apart from the value because 0.0 is a valid spacing. applyFontToPaint
        // sets spacing only when the style defined it, so otherwise the paint keeps its own
        // spacing.
        hasLetterSpacing = appearanceN.hasValue(0);
        letterSpacing = appearanceN.getFloat(
            0,
            0.0f);
        appearanceN.recycle();
    }

    /**
     * If the font is already resolved, or fontResId is 0, the callback gets font at once with
     * true. Otherwise resolution is left to the asynchronous load below.
     */
    public void fetchFont(Context context, g4.a_2 fontCallback) {
        if (hasFontResource(context)) {
            resolveFont(context);
        } else {
            applyFallbackFont();
        }
        if (fontResId == 0) {
            fontResolved = true;
        }
        if (fontResolved) {
            fontCallback.g(font, true);
            return;
        }
        try {
            // Only reached when fontResId is non-zero and the resource did not load at once, so
            // font already holds the fallback. A failure keeps the fallback, and a success
            // replaces it with the loaded typeface in textStyle. Either way fontResolved becomes
            // true.
            g_2.c_2 callbackCompat = new g_2.c_2() {

                @Override
                public void e(Typeface typeface) {
                    font = Typeface.create(typeface, textStyle);
                    fontResolved = true;
                    fontCallback.g(font, false);
                }

                @Override
                public void d(int reason) {
                    fontResolved = true;
                    fontCallback.f(reason);
                }
            };
            if (context.isRestricted()) {
                callbackCompat.a(-4, null);
            } else {
                g_2.c(
                    context,
                    fontResId,
                    new TypedValue(),
                    0,
                    callbackCompat,
                    null,
                    false,
                    false);
            }
        } catch (android.content.res.Resources.NotFoundException nfe) {
            // A missing resource reports 1, and any other exception is logged and reports -3. Both
            // mark the font resolved, so later calls answer with the fallback instead of trying
            // again.
            fontResolved = true;
            fontCallback.f(1);
        } catch (Exception ex) {
            Log.d(
                "TextAppearance",
                "Error loading font " + fontFamily,
                ex
            );
            fontResolved = true;
            fontCallback.f(-3);
        }
    }

    /**
     * Asks the loader for the font resource with no callback. Returns true only when the id is
     * non-zero, the context is not restricted and a typeface comes back.
     */
    public final boolean hasFontResource(Context context) {
        if (fontResId != 0 && !context.isRestricted()) {
            Typeface typeface = g_2.c(
                context,
                fontResId,
                new TypedValue(),
                0,
                null,
                null,
                false,
                true);
            return (typeface != null);
        }
        return false;
    }

    /**
     * A font that loads at once goes straight to the paint. Otherwise the paint gets the fallback
     * font now, and AppearanceFontCallback applies the fetched font to the same paint when it
     * arrives, then forwards it to fontCallback.
     */
    public void updateFont(
        Context context,
        TextPaint textPaint,
        g4.a_2 fontCallback) {
        if (hasFontResource(context)) {
            applyFontToPaint(textPaint, resolveFont(context));
        } else {
            applyFallbackFont();
            applyFontToPaint(textPaint, font);
            AppearanceFontCallback callback =
                new AppearanceFontCallback(this, textPaint, fontCallback);
            fetchFont(context, callback);
        }
    }

    /**
     * Leaves an existing font alone. Otherwise it tries the family name, then a generic family
     * chosen by fontFamilyType; for example, type 3 with textStyle BOLD gives
     * Typeface.create(MONOSPACE, BOLD).
     */
    public final void applyFallbackFont() {

        if (font == null && fontFamily != null) {
            font = Typeface.create(fontFamily, textStyle);
        }

        if (font == null) {
            switch (fontFamilyType) {
                case 1:
                    font = Typeface.SANS_SERIF;
                    break;
                case 2:
                    font = Typeface.SERIF;
                    break;
                case 3:
                    font = Typeface.MONOSPACE;
                    break;
                default:
                    font = Typeface.DEFAULT;
                    break;
            }
            font = Typeface.create(font, textStyle);
        }
    }

    // Check for repeated calls.
    public Typeface resolveFont(Context context) {
        if (fontResolved) {
            return font;
        }
        if (!context.isRestricted()) {
            try {
                font = g_2.b(
                    context,
                    fontResId);
                if (font != null) {
                    font = Typeface.create(font, textStyle);
                }
            } catch (UnsupportedOperationException |
                     Resources.NotFoundException e) {
                // Do nothing.
            } catch (Exception ex) {
                Log.d(
                    "TextAppearance",
                    "Error loading font " + fontFamily,
                    ex
                );
            }
        }

        // Runs on every path but fills font only if the load left it null. A loaded font is kept,
        // and a failed or skipped load still ends with a fallback.
        applyFallbackFont();
        fontResolved = true;
        return font;
    }

    /**
     * apply appearance to Paint, update font if necessary.
     */
    public void updateDrawState(
        Context context,
        TextPaint textPaint,
        g4.a_2 fontCallback) {
        updateFont(context, textPaint, fontCallback);
        textPaint.setColor(
            (textColor != null)? textColor.getColorForState(
                textPaint.drawableState,
                textColor.getDefaultColor()) : Color.BLACK
        );
        float radius = shadowRadius;
        float dx = shadowDx;
        float dy = shadowDy;
        // Without a shadow color, the shadow layer is still set, but with a transparent color.
        int shadowColorI = Color.TRANSPARENT;
        if (shadowColor != null) {
            int[] state = textPaint.drawableState;
            shadowColorI = shadowColor.getColorForState(state, shadowColor.getDefaultColor());
        }
        textPaint.setShadowLayer(radius, dx, dy, shadowColorI);
    }

    public void applyFontToPaint(TextPaint paint, Typeface typeface) {
        paint.setTypeface(typeface);
        // Fakes only the style bits the typeface lacks. A plain typeface (style 0) with textStyle
        // BOLD_ITALIC (3) gives 3, so fake bold and a -0.25 skew are both set. A bold typeface (1)
        // with the same request gives 2, so only the skew is set.
        int fakeStyle = ~typeface.getStyle() & textStyle;
        paint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
        paint.setTextSkewX(
            ((fakeStyle & Typeface.ITALIC) != 0)? -0.25f : 0.0f);
        paint.setTextSize(textSize);
        if (hasLetterSpacing) {
            paint.setLetterSpacing(letterSpacing);
        }
    }

}
