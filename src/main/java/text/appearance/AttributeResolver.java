/*
 * Static helpers that read a color state list or a drawable at an attribute index. Each one tries
 * the referenced resource id first and the typed array's own getter second. Two further checks
 * test the configured font scale.
 */
package text.appearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.TintTypedArray;

/**
 * Resolves colors and drawables from styled attributes, preferring resource lookups.
 */

public class AttributeResolver {

    public static ColorStateList getColorStateList(Context context, TypedArray ta, int index) {
        if (ta.hasValue(index)) {
            int resourceId = ta.getResourceId(index, 0);
            // An absent value, an id of 0, or a null lookup result all fall through to the typed
            // array's getter below.
            if (resourceId != 0) {
                ColorStateList list = c0.a_2.c(context, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return ta.getColorStateList(index);
    }

    public static ColorStateList getTintColorStateList(Context context, TintTypedArray ta, int index) {
        // Same order as above, but hasValue and the id come from the wrapped TypedArray while the
        // fallback uses TintTypedArray's own getter.
        if (ta.getWrappedTypeArray().hasValue(index)) {
            int resourceId = ta.getWrappedTypeArray().getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList list = c0.a_2.c(context, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return ta.getColorStateList(index);
    }

    public static Drawable getDrawable(Context context, TypedArray ta, int index) {
        if (ta.hasValue(index)) {
            int resourceId = ta.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = f.a_2.a(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return ta.getDrawable(index);
    }

    public static boolean isLargeFontScale(Context context) {
        // The test is inclusive: a scale of exactly 1.3 counts, while 1.29 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFontScale(Context context) {
        // Any scale that passes this check also passes isLargeFontScale.
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }
}
