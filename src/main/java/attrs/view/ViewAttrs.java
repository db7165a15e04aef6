/*
 * Constant integer arrays grouped into view, size, color, flag and layout sets, each in ascending
 * order. The value 16842960 appears in both viewIds and viewLayoutIds.
 */
package attrs.view;

public final class ViewAttrs {
    public static final int[] viewIds = {
        16842960,
        2130968892,
        2130968949,
        2130968959,
        2130969117,
        2130969364,
        2130969365,
        2130969366,
        2130969367
    };

    public static final int[] viewSizeIds = {
        16842755,
        16843245,
        2130968636,
        2130969320
    };

    public static final int[] viewColorIds = {
        16844014,
        2130968578,
        2130969265,
        2130969654
    };

    public static final int[] viewFlagIds = {
        2130969475
    };

    public static final int[] viewLayoutIds = {
        16842753,
        16842960
    };
}
