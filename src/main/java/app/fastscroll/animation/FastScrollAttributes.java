/*
 * Holds a fixed array of attribute resource ids used by the fast scroller.
 */
package app.fastscroll.animation;

/**
 * Fast scroller attributes
 */
public final class FastScrollAttributes {
    public static final int[] ATTRIBUTE_IDS = {2130968698, 2130968699, 2130968700, 2130968701,
            2130969032, 2130969043, 2130969440, 2130969451, 2130969634};
}
