package app.preferences2;

import d7.p_2;

import j3.u_2;

import t6.k_2;

import v6.d_2;

import x6.e_2;
import x6.h_2;

@e_2(
        c = "io.prirerix.feelingsdiary.screen.preferences.presenter.BackupDiaryPresenterDelegate$hideProgress$2",
        f = "BackupDiaryPresenterDelegate.kt",
        l = {},
        m = "invokeSuspend"
)
public final class HideProgressCoroutine extends h_2 implements p_2 {
    public final BackupDiaryPresenter presenter;

    public HideProgressCoroutine(BackupDiaryPresenter presenter, d_2<? super HideProgressCoroutine> completion) {
        super(2, (d_2) completion);
        this.presenter = presenter;
    }

    @Override
    public final Object g(Object result) {
        u_2.r(result);
        // Clearing protect hides the progress bar and re-enables the backup button through
        // updateViews, if a holder is bound.
        this.presenter.adapter.setProtected(false);
        return k_2.a;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final d_2<k_2> e(Object value, d_2<?> completion) {
        return (d_2<k_2>) (d_2) new HideProgressCoroutine(this.presenter, (d_2) completion);
    }

    // Inlined form of create followed by g
    @Override
    @SuppressWarnings("unchecked")
    public Object c(Object scope, Object completion) {
        // Builds a new instance but runs the body against this one's presenter. The new instance
        // is not used.
        BackupDiaryPresenter owner = this.presenter;
        new HideProgressCoroutine(owner, (d_2) completion);
        u_2.r(k_2.a);
        owner.adapter.setProtected(false);
        return k_2.a;
    }
}
