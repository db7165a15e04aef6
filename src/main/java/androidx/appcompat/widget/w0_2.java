package androidx.appcompat.widget;

import ui.today.TodayCatalogView;

/**
 * A Runnable posted by the screens; kind records whose. Kind 0 brings the catalog page's "felt
 * today" peek in line with its list.
 */
public final class w0_2 implements Runnable {
    public final int kind;
    public final Object receiver;

    public w0_2(TodayCatalogView peek) {
        this.kind = 0;
        this.receiver = peek;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ((TodayCatalogView) receiver).update();
                break;
        }
    }
}
