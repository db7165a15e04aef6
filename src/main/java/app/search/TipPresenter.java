/*
 * Keeps the tip parameters and the FlagState, and passes host and module on to BasePresenter with
 * null as the third argument.
 */
package app.search;

import app.channels.FlagState;
import app.recipient.BasePresenter;
import tipparams.TipParams;

public final class TipPresenter extends BasePresenter<TipFragmentPresenter, TipModule> {
    public final TipParams params;
    public final FlagState state;
    public TipPresenter(TipParams params, TipFragmentPresenter host, TipModule module, FlagState state) { super(host, module, null); this.params = params; this.state = state; }
}
