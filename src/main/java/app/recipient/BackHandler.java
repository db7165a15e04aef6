/*
 * Declares two back-press queries, typed over a fragment, its view model and its presenter.
 */
package app.recipient;

import androidx.fragment.app.Fragment;

public interface BackHandler<F extends Fragment, M extends ComponentViewModel<?, F, P>, P extends BasePresenter<?, ?>> {

    Boolean isBackEnabled();

    boolean canHandleBack();
}
