/*
 * Constant integer arrays grouped by name into style, font, color, shadow and fallback sets;
 * nothing in this file reads them. The values in each array are in ascending order. textStyleIds
 * and textFallbackIds both begin with the same value, so that entry sits in two sets.
 */
package attrs.text;

public final class TextAppearanceAttrs {
    public static final int[] textStyleIds = {
            16843173,
            16843551,
            16844359,
            2130968627,
            2130969112
    };

    public static final int[] textFontIds = {
            2130969010,
            2130969011,
            2130969012,
            2130969013,
            2130969014,
            2130969015,
            2130969016
    };

    public static final int[] textColorIds = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969008,
            2130969017,
            2130969018,
            2130969019,
            2130969651
    };

    public static final int[] textShadowIds = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };

    public static final int[] textFallbackIds = {
        16843173,
        16844052
    };
}
