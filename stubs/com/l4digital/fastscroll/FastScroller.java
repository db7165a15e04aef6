/*
 * Stand-in for com.l4digital.fastscroll.FastScroller (the FastScroll library, which no registry here
 * serves). The app uses only its SectionIndexer contract: the diary adapter gives the bubble text of
 * a position (the day title of the header above it). No fast scroller is attached anywhere in the
 * app, so the scroller view itself is not part of the stand-in.
 */
package com.l4digital.fastscroll;

public final class FastScroller {

    private FastScroller() {
    }

    /** Gives the text shown in the fast-scroll bubble for an adapter position. */
    public interface SectionIndexer {
        CharSequence getSectionText(int position);
    }
}
