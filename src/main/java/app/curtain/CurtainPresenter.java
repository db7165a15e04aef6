/*
 * Presents the curtain screen and acts as the AdapterListener for the content shown in it. The
 * constructor registers the presenter on the controller's channel in an Envelope keyed by the
 * params id, and onCleared sends a null listener under the same id, so the registration lasts the
 * presenter's lifetime. Content callbacks become CurtainEffect values or flag updates sent to the
 * screen's flows. attachAdapter publishes each adapter on adapterState and keeps the latest one.
 */
package app.curtain;

import app.billing2.Envelope;
import app.channels.ContentState;
import app.curtain.model.CurtainEffect;
import app.curtain.model.CurtainParams;
import app.recipient.BasePresenter;
import app.recipient.CurrentDestinationGetter;
import app.ui2.AdapterListener;
import app.ui2.HolderAdapter;
import app.ui2.SnackbarProvider;

import flow.SharedFlowFactoryKt;

import java.util.Objects;

public final class CurtainPresenter extends BasePresenter<CurtainScreen, CurtainStateAdapter> implements AdapterListener {

    /**
     * The most recently attached adapter, null until attachAdapter runs; its holders are cleared
     * when it is replaced or when the presenter is cleared.
     */
    public HolderAdapter<?> adapter;
    public final ContentState controller;
    public final CurtainParams stateEvents;
    /** The router, in its own type. */
    public final CurtainStateAdapter stateAdapter;

    public CurtainPresenter(CurtainParams eventState, CurtainScreen events, CurtainStateAdapter stateAdapter, ContentState eventController) {
        super(events, stateAdapter, null);
        this.stateAdapter = stateAdapter;
        this.stateEvents = eventState;
        this.controller = eventController;
        Envelope<AdapterListener> envelope;
        final String id = eventState.id;
        envelope = new Envelope<>(id, this);
        SharedFlowFactoryKt.send(eventController.channel, envelope);
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        // Enabled content navigates the router with CurrentDestinationGetter; disabled content
        // asks the view to hide the curtain.
        if (enabled) {
            ((CurtainStateAdapter)this.router).navigate(CurrentDestinationGetter.INSTANCE);
        } else {
            final CurtainScreen it = (CurtainScreen)this.viewModel;
            CurtainEffect action = CurtainEffect.HideRequested.INSTANCE;
            SharedFlowFactoryKt.send(it.actions, action);
        }
    }

    @Override
    public void onRefresh() {
        CurtainEffect action = CurtainEffect.PopRequested.INSTANCE;
        // A refresh is sent to the view as PopRequested.
        SharedFlowFactoryKt.send(((CurtainScreen)this.viewModel).actions, action);
    }

    @Override
    public void onPositionChanged(int position) {
        CurtainScreen screen = (CurtainScreen)this.viewModel;
        // The new position travels as a PageSelected effect carrying that page index.
        CurtainEffect.PageSelected pageSelected = new CurtainEffect.PageSelected(position);
        final CurtainEffect action = pageSelected;
        SharedFlowFactoryKt.send(screen.actions, action);
    }

    @Override
    public void onCleared() {
        HolderAdapter<?> holdollector = this.adapter;
        if (holdollector != null) {
            // The adapter's holders are cleared before the listener is unregistered.
            holdollector.holders.clear();
        }
        ContentState eventController = this.controller;
        Envelope<AdapterListener> envelope;
        final String idx = this.stateEvents.id;
        // A null listener under the same id withdraws the registration made in the constructor.
        envelope = new Envelope<>(idx, null);
        SharedFlowFactoryKt.send(eventController.channel, envelope);
    }

    @Override
    public void onSnackbarRequested(SnackbarProvider provider) {
        final CurtainScreen screen = (CurtainScreen)this.viewModel;
        CurtainEffect.ShowSnackbar showSnackbar = new CurtainEffect.ShowSnackbar(provider);
        SharedFlowFactoryKt.send(screen.actions, showSnackbar);
    }

    @Override
    public void onMessage(String msg, int duration) {
        // Plain-text and resource messages both go through onSnackbarRequested, so the view gets
        // them as the same ShowSnackbar effect.
        SnackbarTextMessage ut = new SnackbarTextMessage(msg, duration);
        this.onSnackbarRequested(ut);
    }

    @Override
    public void setMinimized(boolean minimize) {
        // The flag is sent unchanged on the screen's hideable flow.
        SharedFlowFactoryKt.send(((CurtainScreen)this.viewModel).hideable, minimize);
    }

    @Override
    public void onRangeChanged(int messageRes, int duration) {
        SnackbarResMessage ut = new SnackbarResMessage(messageRes, duration);
        this.onSnackbarRequested(ut);
    }

    @Override
    public void attachAdapter(HolderAdapter<?> holdollector) {
        CurtainScreen screen = (CurtainScreen)this.viewModel;
        Objects.requireNonNull(screen);

        // The new adapter is published first, then the previous one's holders are cleared;
        // attaching the same adapter twice therefore clears its own holders.
        SharedFlowFactoryKt.send(screen.adapterState, holdollector);
        HolderAdapter<?> holdollector2 = this.adapter;
        if (holdollector2 != null) {
            holdollector2.holders.clear();
        }
        this.adapter = holdollector;
    }
}
