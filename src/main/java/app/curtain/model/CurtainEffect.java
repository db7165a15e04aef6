package app.curtain.model;

import app.ui2.SnackbarProvider;

/**
 * One-off effects the curtain presenter sends to its screen: show a page, pop the top page, hide
 * the curtain, show a snackbar.
 */
public abstract class CurtainEffect {

    private CurtainEffect() {
    }

    public static final class PageSelected extends CurtainEffect {
        public final int page;

        public PageSelected(int page) {
            this.page = page;
        }
    }

    public static final class PopRequested extends CurtainEffect {
        public static final PopRequested INSTANCE = new PopRequested();

        private PopRequested() {
        }
    }

    public static final class HideRequested extends CurtainEffect {
        public static final HideRequested INSTANCE = new HideRequested();

        private HideRequested() {
        }
    }

    public static final class ShowSnackbar extends CurtainEffect {
        public final SnackbarProvider provider;

        public ShowSnackbar(SnackbarProvider provider) {
            this.provider = provider;
        }
    }
}
