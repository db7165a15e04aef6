/*
 * A two-argument suspend lambda bound to a BackupDiaryPresenterDelegate. Its body calls
 * setProtected(false) on the presenter's adapter, which re-enables the backup button and hides the
 * progress bar of any bound backup holder. create makes a fresh instance for the same presenter on
 * each start. invokeSuspend first rethrows any failure carried in the resumed result, then runs
 * the body.
 */
package app.preferences2;

import io.prirerix.feelingsdiary.screen.preferences.presenter.BackupDiaryPresenterDelegate;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
        c = "io.prirerix.feelingsdiary.screen.preferences.presenter.BackupDiaryPresenterDelegate$hideProgress$2",
        f = "BackupDiaryPresenterDelegate.kt",
        l = {},
        m = "invokeSuspend"
)
public final class HideProgressCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackupDiaryPresenterDelegate presenter;

    public HideProgressCoroutine(BackupDiaryPresenterDelegate presenter, Continuation<? super HideProgressCoroutine> completion) {
        super(2, (Continuation) completion);
        this.presenter = presenter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        this.presenter.adapter.setProtected(false);
        return Unit.INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new HideProgressCoroutine(this.presenter, (Continuation) completion);
    }

    // Inlined form of create followed by invokeSuspend
    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object completion) {
        BackupDiaryPresenterDelegate owner = this.presenter;
        new HideProgressCoroutine(owner, (Continuation) completion);
        ResultKt.throwOnFailure(Unit.INSTANCE);
        // Runs the body directly on the captured presenter; the instance built just above is never
        // used.
        owner.adapter.setProtected(false);
        return Unit.INSTANCE;
    }
}
