/*
 * Runnable holding a scroller. Its run calls the static a_2.b with the scroller and with the value
 * a_2.a returns for the scroller and its m field.
 */
package app.fastscroll.animation;

import androidx.annotation.NonNull;

import com.l4digital.fastscroll.a_2;

public class HideScrollerRunnable implements Runnable {
    public final a_2 scroller;

    public HideScrollerRunnable(@NonNull a_2 scroller) {
        this.scroller = scroller;
    }

    @Override
    public void run() {
        a_2.b(scroller, a_2.a(scroller, scroller.m));
    }
}
