package io.prirerix.feelingsdiary.screen.tip;

import d7.a_2;

import app.collections.k_2;

import app.billing2.Envelope;

import flow.SharedFlowFactoryKt;

import k3.m2_2;

import app.recipient.CurrentDestinationGetter;

import app.search.TipFragmentPresenter;
import app.search.TipModule;
import app.search.TipPresenter;

/**
 * Runs when the hole is tapped. It navigates first, then publishes an Envelope with the recipient
 * and TRUE.
 */
public final class HoleClickAction extends k_2 implements a_2 {

    public final TipFragmentPresenter state;

    @Override
    public Object a() {

        TipPresenter presenter = state.presenter;

        // The presenter must be set before the hole is tapped, otherwise this fails through
        // m2_2.h. The throw covers the case where that call returns.
        if (presenter == null) {
            m2_2.h("presenter");
            throw null;
        }

        ((TipModule) presenter.module).navigateTo(CurrentDestinationGetter.INSTANCE);

        SharedFlowFactoryKt.setValue(presenter.state.flow,
                new Envelope<>(presenter.params.recipient, Boolean.TRUE)
        );
        return t6.k_2.a;
    }

    public HoleClickAction(TipFragmentPresenter state) {
        super(0);
        this.state = state;
    }
}
