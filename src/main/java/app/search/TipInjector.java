/*
 * Implemented by TipComponent, which fills the presenter field of a TipFragmentPresenter.
 */
package app.search;

public interface TipInjector {
    void injectMembers(TipFragmentPresenter tipFragmentPresenter);
}
