package io.prirerix.feelingsdiary.screen.tip;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.billing2.Envelope;

import flow.SharedFlowFactoryKt;

import kotlin.jvm.internal.Intrinsics;

import app.recipient.CurrentDestinationGetter;

import app.search.TipFragmentPresenter;
import app.search.TipModule;
import app.search.TipPresenter;

/**
 * Runs when the hole is tapped. It navigates first, then publishes an Envelope with the recipient
 * and TRUE.
 */
public final class HoleClickAction extends Lambda implements Function0 {

    public final TipFragmentPresenter state;

    @Override
    public Object invoke() {

        TipPresenter presenter = state.presenter;

        // The presenter must be set before the hole is tapped, otherwise this fails through
        // Intrinsics.throwUninitializedPropertyAccessException. The throw covers the case where that call returns.
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }

        ((TipModule) presenter.router).navigate(CurrentDestinationGetter.INSTANCE);

        SharedFlowFactoryKt.setValue(presenter.state.flag,
                new Envelope<>(presenter.params.recipient, Boolean.TRUE)
        );
        return kotlin.Unit.INSTANCE;
    }

    public HoleClickAction(TipFragmentPresenter state) {
        super(0);
        this.state = state;
    }
}
