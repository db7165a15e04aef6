/*
 * Runs the presenter's selection undo callback when the undo action is chosen, and does nothing if
 * no callback is set.
 */
package app.diary.ui;

public final class UndoSnackbarAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final DiaryFragment fragment;

    public UndoSnackbarAction(DiaryFragment diaryFragment) {
        super(0);
        this.fragment = diaryFragment;
    }

    @Override
    public Object invoke() {
        kotlin.jvm.functions.Function0<kotlin.Unit> function0 = this.fragment.getPresenter().selection.onUndo;
        if (function0 != null) {
            function0.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
